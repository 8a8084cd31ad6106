package app.ads;

/**
 * Holds an ad's content together with its expiry time.
 */
public final class CachedAd
{
    /** The content of the ad. */
    public AdContent content;
    
    /** The time at which the ad expires; -1 if unset. */
    public long expiresAt;
    
    /**
     * Creates a new CachedAd object with completely blank values.
     */
    public CachedAd()
    {
        content = null;
        // A new entry has null content and an expiry of -1, meaning unset.
        expiresAt = -1;
    }
}

package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Receives mediated ad event callbacks.
 */
public interface MediationEventListener
{
    /**
     * Called when an ad has been loaded.
     */
    public void onAdLoaded();
    
    /**
     * Called when an ad has been opened.
     */
    public void onAdOpened();
    
    /**
     * Called when an ad has been closed.
     */
    public void onAdClosed();
    
    /**
     * Called when an ad has been clicked.
     */
    public void onAdClicked();
    
    /**
     * Called with an AdMob adapter.
     *
     * @param adapter   The adapter.
     */
    public void onAdapterAttached(AdMobAdapter adapter);
    
    /**
     * Reports that an adapter could not load an ad.
     * 
     * @param adapter       The ad adapter reporting the failure.
     * @param failureMode   Describes the error that occurred.
     */
    public void onAdFailedToLoad(AdNetworkBannerAdapter<?, ?> adapter, AdFailure.Reason failureMode);
}

package app.ads;

/**
 * Receives ad event callbacks.
 */
public interface AdEventListener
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
     * Reports that an ad could not be loaded.
     * 
     * @param failureMode   Describes the error that occurred.
     */
    public void onAdFailedToLoad(AdFailure.Reason failureMode);
}

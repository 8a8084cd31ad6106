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
    public void onAdLoaded(AdMobAdapter adapter);
    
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
     * Reports that an adapter could not load an ad.
     * 
     * @param adapter       The ad adapter reporting the failure.
     * @param failureMode   Describes the error that occurred.
     */
    public void onAdFailedToLoad(MediationAdLoader<?, ?> adapter, AdFailure.Reason failureMode);
}

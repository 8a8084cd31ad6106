package app.ads;

import android.app.Activity;

/**
 * An object that holds the controller used to show an interstitial ad.
 */
public final class InterstitialHost implements Marker
{
    /**
     * The controller created for this host.
     */
    public ClickEvent adController;
    
    /**
     * Creates the host and its controller.
     * 
     * @param context   The activity of the interstitial.
     * @param adUnitId  The ad unit identifier to use to retrieve the ad.
     */
    public InterstitialHost(Activity context, String adUnitId)
    {
        this(context, adUnitId, false);
    }
    
    /**
     * Creates the host and its controller.
     * 
     * @param context   The activity of the interstitial.
     * @param adUnitId  The ad unit identifier to use to retrieve the ad.
     * @param forTest   Unused.
     */
    private InterstitialHost(Activity context, String adUnitId, boolean forTest)
    {
        // Passing this hands the controller a reference to the host before this constructor
        // returns. adController is set only after the controller's constructor finishes.
        adController = new ClickEvent(this, context, null, adUnitId, null, false);
    }
}

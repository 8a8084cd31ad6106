// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/**
 * The app's banner listener: logs the banner's events.
 */
public class BannerAdListener implements AdEventListener {
    @Override
    public void onAdLoaded() {
        AdLog.logDebug();
    }

    @Override
    public void onAdOpened() {
        AdLog.logDebug();
    }

    @Override
    public void onAdClosed() {
        AdLog.logDebug();
    }

    @Override
    public void onAdClicked() {
        AdLog.logDebug();
    }

    @Override
    public void onAdFailedToLoad(AdFailure.Reason failureMode) {
        AdLog.logWarn();
    }
}

// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * The controller of one ad: holds its environment, session and loader, and passes results and
 * screen events on to the ad listener.
 */
public class ClickEvent {
    public final AdEnvironment environment;
    public final AdSession session;
    public final AdSlotConfig slotConfig;
    public Manager manager = new Manager();
    public AdEventListener listener;
    private final String adUnitId;
    private boolean adsShown;
    /** Frame of the last resize (left = x, top = y, width w, height h) and its flag, if any. */
    public Rect resizeFrame;
    public Boolean resizeFlag;

    public ClickEvent(Marker host, Activity activity, AdConfig adSize, String adUnitId,
            ViewGroup container, boolean forTest) {
        this.adUnitId = adUnitId;
        environment = new AdEnvironment(this, activity, container);
        session = new AdSession(activity);
        slotConfig = new AdSlotConfig(environment);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isAdsShown() {
        return adsShown;
    }

    public AdLoader getAdLoader() {
        return slotConfig.adLoader.get();
    }

    /** A received ad is shown at once; a failure reaches the listener as NO_FILL or INTERNAL_ERROR. */
    public void notifyResult(boolean success, AdStatus.Type type) {
        if (success) {
            adsShown = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else if (listener != null) {
            listener.onAdFailedToLoad(type == AdStatus.Type.NO_FILL
                    ? AdFailure.Reason.NO_FILL : AdFailure.Reason.INTERNAL_ERROR);
        }
    }

    public void resizeAd(int x, int y, int w, int h) {
        resizeFrame = new Rect(x, y, x + w, y + h);
        resizeFlag = null;
    }

    public void resizeAdWithFlag(boolean flag, int x, int y, int w, int h) {
        resizeFrame = new Rect(x, y, x + w, y + h);
        resizeFlag = flag;
    }

    /** Passes screen events of a controller on to its listener. */
    public static class Manager {
        public void onAdOpened(ClickEvent controller) {
            if (controller.listener != null) {
                controller.listener.onAdOpened();
            }
        }

        public void onAdClosed(ClickEvent controller) {
            if (controller.listener != null) {
                controller.listener.onAdClosed();
            }
        }

        public void onAdClicked(ClickEvent controller) {
            if (controller.listener != null) {
                controller.listener.onAdClicked();
            }
        }
    }
}

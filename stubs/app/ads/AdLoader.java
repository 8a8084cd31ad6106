// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/**
 * Loads an ad slot and reports the outcome to the slot's controller listener.
 */
public final class AdLoader {
    private final AdSlotConfig config;

    public AdLoader(AdSlotConfig config) {
        this.config = config;
    }

    private AdEventListener listener() {
        ClickEvent controller = config.slotState.get().contextRef.get();
        return controller == null ? null : controller.listener;
    }

    /** The ad page finished loading. */
    public void notifyLoaded() {
        AdEventListener listener = listener();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void notifyError(AdFailure.Reason reason) {
        AdEventListener listener = listener();
        if (listener != null) {
            listener.onAdFailedToLoad(reason);
        }
    }

    public void reportError(AdFailure.Reason reason) {
        notifyError(reason);
    }
}

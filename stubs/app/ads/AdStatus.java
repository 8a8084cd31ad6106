// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

public final class AdStatus {
    private AdStatus() {
    }

    /** Outcome of an ad request as reported to the controller. */
    public enum Type {
        AD, NO_FILL, ERROR
    }
}

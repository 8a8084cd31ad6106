// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

public final class AdFailure {
    private AdFailure() {
    }

    /** Why an ad request failed. */
    public enum Reason {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }
}

// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/** Callback context handed to a banner adapter with its request. */
public class AdRequestContext {
}

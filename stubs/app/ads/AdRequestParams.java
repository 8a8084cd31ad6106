// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/** Publisher request parameters handed to mediation adapters. */
public class AdRequestParams {
}

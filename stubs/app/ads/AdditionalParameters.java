// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/** Marks the network-specific extras handed to a mediation adapter. */
public interface AdditionalParameters {
}

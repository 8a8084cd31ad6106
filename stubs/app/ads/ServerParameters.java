// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/** Base of the parameters the ad server hands a mediation adapter. */
public class ServerParameters {
}

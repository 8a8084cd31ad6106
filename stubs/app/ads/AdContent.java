// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/** Content of a fetched ad. */
public final class AdContent {
}

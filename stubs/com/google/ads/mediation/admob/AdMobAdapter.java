// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package com.google.ads.mediation.admob;

/** The AdMob network's mediation adapter; used here as a type only. */
public final class AdMobAdapter {
}

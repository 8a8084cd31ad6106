/*
 * Records each AdEventListener callback as a string in call order, so tests can compare the whole
 * sequence with one list. Failures keep their reason, as in "failed:NO_FILL".
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

/** Collects the ad events a controller passes to its listener, for the AdModule tests. */
final class AdModuleRecorder implements AdEventListener {
    final List<String> events = new ArrayList<String>();

    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdOpened() { events.add("opened"); }
    @Override public void onAdClosed() { events.add("closed"); }
    @Override public void onAdClicked() { events.add("clicked"); }
    @Override public void onAdFailedToLoad(AdFailure.Reason reason) { events.add("failed:" + reason); }
}

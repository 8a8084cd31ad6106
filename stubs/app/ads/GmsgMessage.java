// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import java.util.HashMap;

/** A message for the ad activity: an action and its parameters. */
public final class GmsgMessage {
    public final String action;
    public final HashMap<String, String> params;

    public GmsgMessage(String action, HashMap<String, String> params) {
        this.action = action;
        this.params = params;
    }
}

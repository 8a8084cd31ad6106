// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.util.Log;

public final class AdLog {
    static final String TAG = "Ads";

    private AdLog() {
    }

    public static void logDebug() {
        Log.d(TAG, "debug");
    }

    public static void logWarn() {
        Log.w(TAG, "warning");
    }

    public static void logError() {
        Log.e(TAG, "error");
    }
}

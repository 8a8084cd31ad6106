// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Per-ad state: the activity showing it, its click session id and the transform listener.
 */
public final class AdSession {
    public final WeakReference<Activity> activityRef;
    public final ConfigOption<TransformListener> transformRef =
            new ConfigOption<TransformListener>("transform", null);
    public String sessionId;

    public AdSession(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }
}

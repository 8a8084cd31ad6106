// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.os.Build;

public final class DeviceInfo {
    public static int sdkInt = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}

/*
 * Broadcast receiver that tracks whether the screen is on, from screen-off and screen-on
 * broadcasts.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {

    public boolean screenOn = true;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The screenOn checks make a repeated off or on broadcast a no-op, so only a real change
        // of state flips the flag.
        if (screenOn && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOn = false;
            if (AdManager.adsShown) {
            }
        } else if (!screenOn
                && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOn = true;
            if (AdManager.adsShown) {
            }
        }
    }

}

// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Banner view: holds the controller of its ad. Fetches nothing.
 */
public class AdView extends RelativeLayout implements Marker {
    ClickEvent controller;

    public AdView(Activity activity, AdConfig adSize, String adUnitId) {
        super(activity);
        controller = new ClickEvent(this, activity, AdWrapper.wrapWithContext(adSize, activity).value,
                adUnitId, this, false);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdListener(AdEventListener listener) {
        if (controller != null) {
            controller.listener = listener;
        }
    }

    public void destroy() {
        removeAllViews();
    }
}

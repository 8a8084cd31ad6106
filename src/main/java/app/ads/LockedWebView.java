/*
 * WebView for ads that never reports it can scroll in either direction. It may drop to software
 * rendering on older devices, and it is wired to an ad WebView client when it is built. A nested
 * Runnable takes a view out of its parent's host container, so the removal can be posted to run
 * later.
 */
package app.ads;

import android.os.Build;
import android.view.View;

public final class LockedWebView extends JsWebView {
	final AdWebViewClient webClient;
	volatile boolean ready = true;
	public boolean zoomEnabled = true;
	int touchX = 0;
	int touchY = 0;

    public LockedWebView(final AdEnvironment e) {
        super(e, null);

        // Below the configured API level, render in software
        final RenderConfig.Values ini = e.configRef.get().renderConfigRef.get();
        // The API threshold comes from the environment's render config, read once when the view is
        // built.
        if (DeviceInfo.sdkInt < ini.minHardwareApi.get()) {
            Logger.logDebug();
        	// setLayerType only exists from Honeycomb on. Below that, only the flag is set.
        	if (DeviceInfo.sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        	}
            // The flag is set in both cases, including on pre-Honeycomb devices where no layer
            // type is applied.
            softwareLayer = true;
        }
        
        // Created with the environment's current context in standard load mode. Both boolean
        // options are on.
        webClient = AdWebViewClient.create(e.contextRef.get(), LoadMode.standard, true, true);
        setWebViewClient(webClient);
    }

	/**
	 * Returning false in both directions tells parents and nested-scroll logic that this view
	 * never scrolls itself.
	 */
	@Override
	public final boolean canScrollVertically(int direction) {
		return false;
	}

	@Override
	public final boolean canScrollHorizontally(int direction){
		return false;
	}

	/**
	 * Holds the view that owns the host and the view to remove. This lets the removal run later on
	 * whatever thread executes it.
	 */
	static final class RemoveFromContainer implements Runnable {
	    final LockedWebView parent;
	    final LockedWebView view;
	    RemoveFromContainer(LockedWebView parent, LockedWebView lockedWebView) {
	        this.parent = parent;
	        this.view = lockedWebView;
	    }
	    @Override
	    public final void run() {
	        parent.host.containerRef.get().removeView(view);
	    }
	}
}

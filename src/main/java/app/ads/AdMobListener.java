package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Listener for AdMob ad event behaviors.
 *
 */
public final class AdMobListener implements MediationEventListener {
    /**
     * The container ad controller.
     */
    private final ClickEvent adController;

    /**
     * Constructs the listener.
     * 
     * @param adController the container ad controller
     */
    AdMobListener(final ClickEvent adController) {
        this.adController = adController;
    }

    /**
     * Tracks the loaded ad and reports success unless ads are already shown.
     */
    @Override
    public final void onAdLoaded(AdMobAdapter adMob) {
        // Each callback locks on adController, so callbacks never interleave with each other or
        // with other code synchronized on that controller.
        synchronized (adController) {
            // Tracking happens before the shown check, so a load is tracked even when its result
            // is not reported.
            AdTracker.track(adMob, adController.getAdUnitId());
            // A result is reported only while no ads are shown. A later load only logs a warning.
            if (adController.isAdsShown()) {
                AdLog.logWarn();
            } else {
                adController.notifyResult(true, AdStatus.Type.AD);
            }
        }
    }

    /**
     * Tracks the failed adapter and reports no fill or error unless ads are
     * already shown.
     */
    @Override
    public final void onAdFailedToLoad(final MediationAdLoader<?, ?> mediationAdLoader,
            final AdFailure.Reason errorCode) {
    	
    	    
        // The failed loader is tracked under the same lock and ordering as a successful load.
        synchronized (adController) {
            AdTracker.track(mediationAdLoader, adController.getAdUnitId());
            StringBuilder loggerbuider=new StringBuilder();
        	
        	loggerbuider.append("Mediation adapter ");
        	loggerbuider.append(mediationAdLoader.getClass().getName());
        	loggerbuider.append(" failed to receive ad with error code: ");
        	loggerbuider.append(errorCode);
        	AdLog.logDebug();
            if (adController.isAdsShown()) {
                AdLog.logError();
            } else {
                adController.notifyResult(
                        false,
                        errorCode==AdFailure.Reason.NO_FILL ? AdStatus.Type.NO_FILL
                                : AdStatus.Type.ERROR);
            }
        }
    }

	@Override
	public final void onAdOpened() {
		synchronized (adController) {
            // Forwarded to the manager with the controller as argument while the controller lock
            // is still held.
            adController.manager.onAdOpened(adController);
        }
		
	}

	@Override
	public final void onAdClosed() {
		synchronized (adController) {
            adController.manager.onAdClosed(adController);
        }
		
	}

	@Override
	public final void onAdClicked() {
		synchronized (adController) {
            adController.manager.onAdClicked(adController);
        }
		
	}
}

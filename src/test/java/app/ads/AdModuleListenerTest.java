/*
 * Checks how AdMobListener turns mediation callbacks into results for its ClickEvent controller
 * and into events for the controller's listener. Each test builds a fresh Controller, attaches an
 * AdModuleRecorder as its listener and wraps it in a new AdMobListener, so both lists start empty.
 * Controller records every notifyResult call as "success:type" and then passes it on to
 * ClickEvent. The tests can therefore see what reached the controller and, separately, what
 * ClickEvent forwarded to the recorder.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** AdMobListener reporting to its controller. */
@RunWith(RobolectricTestRunner.class)
public class AdModuleListenerTest {
    /** Controller that notes each result AdMobListener reports. */
    static final class Controller extends ClickEvent {
        final List<String> results = new ArrayList<String>();

        Controller() {
            // Builds a banner controller for "unit-1" and passes null or false for every other
            // argument, so no activity or environment is attached.
            super(null, null, AdConfig.BANNER, "unit-1", null, false);
        }

        @Override
        public void notifyResult(boolean success, AdStatus.Type type) {
            // Formats each result as "success:type", for example "true:AD", which is the exact
            // string the assertions compare against. The super call keeps ClickEvent's own
            // handling, including anything it forwards to the recorder.
            results.add(success + ":" + type);
            super.notifyResult(success, type);
        }
    }

    /**
     * A loader that does nothing; it exists only to fill the first argument of onAdFailedToLoad.
     */
    private static final class Loader implements MediationAdLoader<ParamHolder, ServerParameters> {
        @Override public void loadAd(AdMobListener l, Activity a, ServerParameters s,
                AdRequestParams r, AdditionalParameters p) { }
        @Override public void destroy() { }
        @Override public Class<ServerParameters> getServerParametersClass() { return ServerParameters.class; }
        @Override public Class<ParamHolder> getAdditionalParametersClass() { return ParamHolder.class; }
    }

    private Controller controller;
    private AdMobListener listener;
    private AdModuleRecorder recorder;

    @Before
    public void setUp() {
        controller = new Controller();
        recorder = new AdModuleRecorder();
        // Set before the listener is built, so every event ClickEvent forwards can be checked
        // beside the raw results.
        controller.listener = recorder;
        listener = new AdMobListener(controller);
    }

    @Test
    public void loadIsReportedUntilAdsAreShownThenOnlyLogged() {
        // The first load is reported as a success of type AD.
        listener.onAdLoaded(new AdMobAdapter());
        assertEquals(Collections.singletonList("true:AD"), controller.results);

        // After that first load, a second load and even a failure add no result. The recorder
        // holds a single "loaded", so only the first load was forwarded as an event.
        listener.onAdLoaded(new AdMobAdapter());
        listener.onAdFailedToLoad(new Loader(), AdFailure.Reason.NO_FILL);
        assertEquals(1, controller.results.size());
        assertEquals(Collections.singletonList("loaded"), recorder.events);
    }

    @Test
    public void failureTellsNoFillApartFromOtherErrors() {
        // NO_FILL keeps its own type, while NETWORK_ERROR and INVALID_REQUEST both collapse into
        // ERROR; all three count as failures.
        listener.onAdFailedToLoad(new Loader(), AdFailure.Reason.NO_FILL);
        listener.onAdFailedToLoad(new Loader(), AdFailure.Reason.NETWORK_ERROR);
        listener.onAdFailedToLoad(new Loader(), AdFailure.Reason.INVALID_REQUEST);
        assertEquals(Arrays.asList("false:NO_FILL", "false:ERROR", "false:ERROR"), controller.results);
    }

    @Test
    public void openCloseAndClickReachTheController() {
        // These three callbacks add nothing to controller.results; they appear only as recorder
        // events, in call order.
        listener.onAdOpened();
        listener.onAdClosed();
        listener.onAdClicked();
        assertEquals(Arrays.asList("opened", "closed", "clicked"), recorder.events);
    }
}

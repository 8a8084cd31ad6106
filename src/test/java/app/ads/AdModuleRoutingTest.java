package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** AdWebViewClient routing through LoadMode.standard, as a LockedWebView sets it up. */
@RunWith(RobolectricTestRunner.class)
public class AdModuleRoutingTest {
    /**
     * Prefix for control messages; tests append a path such as /open or /resize plus a query.
     */
    private static final String GMSG = "gmsg://mobileads.google.com";
    private Activity activity;
    private ClickEvent controller;
    private LockedWebView view;
    private AdModuleRecorder recorder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new InterstitialHost(activity, "unit-1").adController;
        recorder = new AdModuleRecorder();
        controller.listener = recorder;
        view = new LockedWebView(controller.environment);
    }

    /**
     * Returns whether the client claimed the URL; true means the WebView does not load it itself.
     */
    private boolean send(AdWebViewClient client, String url) {
        return client.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Pops the next intent the activity started, or null if none is queued; each call consumes one
     * intent.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The open handler opens on its own thread. */
    private Intent awaitStarted() throws InterruptedException {
        // Polls 300 times at 10 ms, about three seconds, before giving up with null.
        for (int i = 0; i < 300; i++) {
            Intent intent = started();
            if (intent != null) return intent;
            Thread.sleep(10);
        }
        return null;
    }

    private static void assertViews(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void openAndLaunchMessagesOpenTheirUrl() throws Exception {
        String landing = "https://ads.admob.com/click/s1/s2";
        // The landing URL travels encoded in u and must come out decoded as the intent's data.
        assertTrue(send(view.webClient, GMSG + "/open?u=" + Uri.encode(landing)));
        assertViews(landing, awaitStarted());
        // an admob.com click URL carries the session id in path segments 2 and 3
        assertEquals("s1/s2", controller.session.sessionId);

        String store = "market://details?id=com.example.app";
        // launch reads its target from url rather than u, and it opens non-web schemes as well.
        assertTrue(send(view.webClient, "admob://launch?url=" + Uri.encode(store)));
        assertViews(store, awaitStarted());

        // without u nothing is opened
        send(view.webClient, GMSG + "/open?a=intent");
        // This short wait gives the open thread time to act, so the null below shows that nothing
        // was started rather than not yet started.
        Thread.sleep(50);
        assertNull(started());
    }

    @Test
    public void resizeParsesItsNumbersAndAbortsOnAMalformedOne() {
        // The frame is x, y, x+w, y+h: 10, 20, 10+300, 20+250 gives (10, 20, 310, 270). a=1 sets
        // the flag to true.
        send(view.webClient, GMSG + "/resize?w=300&h=250&x=10&y=20&a=1");
        assertEquals(new Rect(10, 20, 310, 270), controller.resizeFrame);
        assertEquals(Boolean.TRUE, controller.resizeFlag);

        // a=0 sets the flag to false. The frame is 0, 5, 0+320, 5+50, which gives (0, 5, 320, 55).
        send(view.webClient, GMSG + "/resize?w=320&h=50&x=0&y=5&a=0");
        assertEquals(new Rect(0, 5, 320, 55), controller.resizeFrame);
        assertEquals(Boolean.FALSE, controller.resizeFlag);

        // no a (or another value) resizes without the flag
        send(view.webClient, GMSG + "/resize?w=100&h=40&x=1&y=2&a=yes");
        assertEquals(new Rect(1, 2, 101, 42), controller.resizeFrame);
        assertNull(controller.resizeFlag);

        // Cleared first, so the null below shows that the malformed width 12.5 stopped the resize
        // rather than leaving an older frame behind.
        controller.resizeFrame = null;
        send(view.webClient, GMSG + "/resize?w=12.5&h=50&x=0&y=0");
        assertNull(controller.resizeFrame);
    }

    @Test
    public void invalidRequestReachesTheLoader() {
        // Reaches the listener as an INVALID_REQUEST failure; the type and errors values do not
        // appear in the event.
        send(view.webClient, GMSG + "/invalidRequest?type=banner&errors=size");
        assertEquals(Collections.singletonList("failed:INVALID_REQUEST"), recorder.events);
    }

    @Test
    public void transformHandsItsValuesToTheListener() {
        // Arrays let the anonymous listener write values back, because it can capture only
        // effectively final locals.
        final int[] got = new int[3];
        final int[] calls = {0};
        controller.session.transformRef.set(new TransformListener() {
            @Override
            public void onTransform(int tx, int ty, int td) {
                got[0] = tx; got[1] = ty; got[2] = td;
                calls[0]++;
            }
        });
        send(view.webClient, GMSG + "/transform?tx=15&ty=-30&td=250");
        assertEquals(Arrays.toString(new int[] {15, -30, 250}), Arrays.toString(got));

        // A non-numeric ty and a missing ty both skip the callback, so the count stays at the one
        // valid call.
        send(view.webClient, GMSG + "/transform?tx=1&ty=x&td=2");
        send(view.webClient, GMSG + "/transform?tx=1&td=2");
        assertEquals(1, calls[0]);
    }

    @Test
    public void reloadReloadsAndUnknownPathOnlyLogs() {
        send(view.webClient, GMSG + "/reload");
        assertEquals(1, shadowOf(view).getReloadInvocations());

        // An unknown path is still claimed, but its u, w and h are ignored: no reload, resize,
        // event or started activity follows.
        assertTrue(send(view.webClient, GMSG + "/nothing?u=https%3A%2F%2Fexample.com&w=1&h=1"));
        assertEquals(1, shadowOf(view).getReloadInvocations());
        assertNull(controller.resizeFrame);
        assertTrue(recorder.events.isEmpty());
        assertNull(started());
    }

    @Test
    public void otherUrlsFollowTheFlags() {
        // custom scheme (LockedWebView's client): web pages load in place, others become intents
        assertFalse(send(view.webClient, "https://example.com/page"));
        assertNull(started());
        // tel: is not a web page, so the client claims it and sends it out as an ACTION_VIEW
        // intent.
        assertTrue(send(view.webClient, "tel:123"));
        assertViews("tel:123", started());

        // A client created with true, false claims a web URL and opens it through an intent
        // instead of loading it.
        AdWebViewClient intercepting = AdWebViewClient.create(controller, LoadMode.standard, true, false);
        assertTrue(send(intercepting, "https://example.com/page"));
        assertViews("https://example.com/page", started());

        // A client created with false, false claims the same URL but starts nothing, so the page
        // is neither loaded nor opened.
        AdWebViewClient refusing = AdWebViewClient.create(controller, LoadMode.standard, false, false);
        assertTrue(send(refusing, "https://example.com/page"));
        assertNull(started());
    }

    @Test
    public void finishedPageAndLoadErrorReachTheLoader() {
        AdWebViewClient client = view.webClient;
        // With notifyOnFinish and showPending unset, a finished page reports nothing.
        client.onPageFinished(view, "https://example.com/ad");
        assertTrue(recorder.events.isEmpty());

        // With both flags set, finishing the page reports "loaded" and then runs a javascript: URL
        // containing onshow in the view.
        client.notifyOnFinish = true;
        client.showPending = true;
        client.onPageStarted(view, "https://example.com/ad", null);
        assertTrue(client.pageLoading);
        client.onPageFinished(view, "https://example.com/ad");
        assertFalse(client.pageLoading);
        assertEquals(Collections.singletonList("loaded"), recorder.events);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("onshow"));

        // both are one-shot
        client.onPageFinished(view, "https://example.com/ad");
        // A second finish adds no event, so the first finish consumed both flags.
        assertEquals(1, recorder.events.size());

        // -2 is WebViewClient's ERROR_HOST_LOOKUP code; it reaches the listener as a NETWORK_ERROR
        // failure.
        client.onReceivedError(view, -2, "host lookup", "https://example.com/ad");
        assertEquals(Arrays.asList("loaded", "failed:NETWORK_ERROR"), recorder.events);
    }
}

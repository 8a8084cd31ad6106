/*
 * Robolectric tests that play the widget host for the 4x2 provider and its config activity. Each
 * test places a widget through the shadow AppWidgetManager, runs the config screen through
 * configure, sends update or delete broadcasts, and then checks what the widget's views show and
 * which alarms are set. setUp must run first: it clears the static state kept by the provider, the
 * base class, the renderer and the time engine, and it pins the clock, so every expected drawable
 * follows from one fixed time. A view's content is read back as the resource id its bitmap was
 * decoded from, with 0 for an empty view. Alarms are told apart by the per-widget data URI of
 * their PendingIntent.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bralavel.it.animated.flip.theme.yellow.FlipWidgetConfig42Case;
import com.bralavel.it.animated.flip.theme.yellow.FlipWidgetProvider42Case;
import com.bralavel.it.animated.flip.theme.yellow.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The 4x2 widget as the home screen drives it: configure, update, flip, tap, delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ads")
public class WidgetJobTest {

    /**
     * Preferences file that holds the per-widget keys, each formed as a prefix plus the widget id
     * ("Twelve-", "Ani-", "MDY-", "Reconfigured-"), as the tests below read them.
     */
    static final String PREFS = "flipWidget42Case_YELLOW";

    Application ctx;
    ShadowAppWidgetManager widgets;
    ShadowAlarmManager alarms;
    /**
     * Epoch milliseconds pinned in setUp, always on a whole second, from which the expected digits
     * and the alarm time are derived.
     */
    long now;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // createWidget hands out widget ids, and getViewFor returns the view the provider last
        // applied for an id, so assertions read what the host would display.
        widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // These statics are not reset by Robolectric between tests in the same sandbox, so each
        // test clears them: no flip pending, no configured ids, no renderer instance and a last
        // refresh time of 0.
        FlipWidgetProvider42Case.flipped = false;
        WidgetProviderBase.configuredWidgetIds = new HashSet<Integer>();
        WidgetRenderer.instance = null;
        WidgetRenderer.lastRefreshTime = 0;
        TimeEngine.getInstance().reset();
        // Thursday 14 March 2024, 15:42:37
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 14, 15, 42, 37);
        // Calendar.getInstance starts from the real current milliseconds, so zeroing them makes
        // now a whole second; the alarm check (now / 1000 + 1) * 1000 + 100 relies on this.
        c.set(Calendar.MILLISECOND, 0);
        now = c.getTimeInMillis();
        // app.ads is instrumented so that its System.currentTimeMillis reads this clock
        SystemClock.setCurrentTimeMillis(now);
    }

    /** The host opens the config screen for the id; returns the finished activity. */
    Activity configure(Integer widgetId, boolean twelve, boolean noAnimation, boolean mdy) {
        // A null widgetId leaves EXTRA_APPWIDGET_ID out, which imitates a host that opens the
        // screen without an id.
        Intent intent = new Intent(ctx, FlipWidgetConfig42Case.class);
        if (widgetId != null) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId.intValue());
        }
        // setup() takes the activity through create, start and resume, so its check boxes and Save
        // button exist before they are set.
        Activity a = Robolectric.buildActivity(FlipWidgetConfig42Case.class, intent).setup().get();
        ((CheckBox) a.findViewById(app.ads.R.id.check_12)).setChecked(twelve);
        ((CheckBox) a.findViewById(app.ads.R.id.check_no_animation)).setChecked(noAnimation);
        ((RadioButton) a.findViewById(app.ads.R.id.r_mdy)).setChecked(mdy);
        // Save is clicked only after all three choices are set; the returned activity lets callers
        // check whether it finished and with which result.
        a.findViewById(app.ads.R.id.save_button).performClick();
        return a;
    }

    /** The host's update broadcast to the provider. */
    void hostUpdate(int id) {
        // The broadcast is explicit, so only FlipWidgetProvider42Case receives it, and it carries
        // the id under EXTRA_APPWIDGET_IDS as a host update does.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(ctx, FlipWidgetProvider42Case.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id });
        ctx.sendBroadcast(update);
        // The broadcast is only queued on the paused main looper; idling runs the provider's
        // onReceive before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id the ImageView's bitmap was created from, or 0 when the view has no
     * drawable. A drawable that is not a BitmapDrawable would throw ClassCastException here.
     */
    static int shown(View widget, int viewId) {
        ImageView v = (ImageView) widget.findViewById(viewId);
        if (v.getDrawable() == null) {
            return 0;
        }
        return shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    static int[] slots(View widget) {
        // Reads the six digit views in one fixed order, which every expected array in this class
        // follows.
        return new int[] { shown(widget, R.id.ziffer_stunde), shown(widget, R.id.ziffer_minute),
                shown(widget, R.id.ziffer_sekunde), shown(widget, R.id.ziffer_wtag),
                shown(widget, R.id.ziffer_tag), shown(widget, R.id.ziffer_monat) };
    }

    static void assertSlots(int[] expected, int[] actual) {
        // Loops over expected.length and labels failures from 1, so a failing message names the
        // slot; new int[6] (all zeros) as expected means no slot is drawn.
        for (int i = 0; i < expected.length; i++) {
            assertEquals("slot " + (i + 1), expected[i], actual[i]);
        }
    }

    @Test
    public void saveStoresTheChoicesForTheIdAndSchedulesAnUpdate() {
        // Right after placement, before configuration, the provider draws nothing and schedules no
        // alarm.
        int id = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        // placed but not yet configured: nothing is drawn or scheduled
        assertSlots(new int[6], slots(widgets.getViewFor(id)));
        assertNull(alarms.peekNextScheduledAlarm());

        // Arguments are twelve = true, noAnimation = false, mdy = true.
        Activity a = configure(id, true, false, true);

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent must echo the id, otherwise the host drops the placed widget.
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        SharedPreferences p = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The default of -1 tells a missing key apart from a stored 0; with noAnimation unchecked,
        // Ani-id holds 0.
        assertEquals(1, p.getInt("Twelve-" + id, -1));
        assertEquals(0, p.getInt("Ani-" + id, -1));
        assertEquals(1, p.getInt("MDY-" + id, -1));
        assertEquals(1, p.getInt("Reconfigured-" + id, -1));
        String ids = ctx.getSharedPreferences("configuratedWidgets", Context.MODE_PRIVATE)
                .getString("appwidgetids", "");
        // Prefixing a comma lets the first id in the list match. The trailing comma in the pattern
        // stops id 1 from matching 12, and it also requires the stored list to end every id, the
        // last one included, with a comma.
        assertTrue(ids, ("," + ids).contains("," + id + ","));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The data URI is the only per-widget part of the alarm's intent, and Intent.filterEquals
        // takes data into account, so each widget has its own PendingIntent.
        assertEquals("flip42CASEURI_YELLOW://widget/id/" + id,
                shadowOf(alarm.operation).getSavedIntent().getDataString());
    }

    @Test
    public void withoutAnIdSaveFinishesCancelledAndBackDoesNothing() {
        // Built with no id extra; onBackPressed then leaves the activity running.
        Activity back = Robolectric.buildActivity(FlipWidgetConfig42Case.class).setup().get();
        back.onBackPressed();
        assertFalse(back.isFinishing());

        Activity a = configure(null, true, false, false);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        // An id-less Save must not write keys under INVALID_APPWIDGET_ID, and it must schedule
        // nothing.
        assertFalse(ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains(
                "Reconfigured-" + AppWidgetManager.INVALID_APPWIDGET_ID));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void updateShowsTheCurrentTimeAndDateOnTheTwelveHourListOpensTheMenuAndReschedules() {
        int id = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        // With twelve = true and noAnimation = true, the single update below draws the final
        // values at once, without a flip.
        configure(id, true, true, false);

        hostUpdate(id);

        View widget = widgets.getViewFor(id);
        // 15 h on the 12-hour list is group 103; Thursday is tage4 (Monday first)
        assertSlots(new int[] { R.drawable.einzelziffer103x1, R.drawable.doppelziffer42x1,
                R.drawable.doppelziffer37x1, R.drawable.tage4x1, R.drawable.lite_doppelziffer14x1,
                R.drawable.monate03x1 }, slots(widget));

        // Clicking the root layout fires the click intent the provider set, and
        // getNextStartedActivity returns and consumes the activity it started.
        widget.findViewById(R.id.layout_main42case).performClick();
        Intent started = shadowOf(ctx).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());

        // the next update goes out through the widget's own URI and the manifest routes it back
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        Intent again = shadowOf(next.operation).getSavedIntent();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, again.getAction());
        assertEquals("flip42CASEURI_YELLOW://widget/id/" + id, again.getDataString());
        // Resolving through the package manager shows that the manifest filter on the widget URI
        // scheme routes the alarm intent to exactly this provider.
        List<ResolveInfo> receivers = ctx.getPackageManager().queryBroadcastReceivers(again, 0);
        assertEquals(1, receivers.size());
        assertEquals(FlipWidgetProvider42Case.class.getName(), receivers.get(0).activityInfo.name);

        // delivered, it reaches the provider: nothing left to flip, so it waits for the next second
        // (Robolectric registers manifest receivers by action only, so the resolved one is named)
        ctx.sendBroadcast(new Intent(again).setClassName(ctx, receivers.get(0).activityInfo.name));
        shadowOf(Looper.getMainLooper()).idle();
        // Setting an alarm with an equal PendingIntent replaces the earlier one, so the peek
        // returns the rescheduled alarm.
        ShadowAlarmManager.ScheduledAlarm idle = alarms.peekNextScheduledAlarm();
        // RTC rather than RTC_WAKEUP, so the alarm does not wake a sleeping device.
        assertEquals(AlarmManager.RTC, idle.type);
        // now ends in 000 ms, so the expected trigger is the next whole second plus 100 ms, that
        // is now + 1100.
        assertEquals((now / 1000 + 1) * 1000 + 100, idle.triggerAtTime);
    }

    @Test
    public void withAnimationFramesStepTowardTheCurrentValuesOnTheTwentyFourHourList() {
        int id = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        // Arguments are twelve = false and noAnimation = false, so the 24-hour list is used and
        // the slots animate.
        configure(id, false, false, false);

        hostUpdate(id);
        View widget = widgets.getViewFor(id);
        // each slot starts two values (12 frames) before its target
        assertSlots(new int[] { R.drawable.doppelziffer13x1, R.drawable.doppelziffer40x1,
                R.drawable.doppelziffer35x1, R.drawable.tage2x1, R.drawable.lite_doppelziffer12x1,
                R.drawable.monate01x1 }, slots(widget));
        // The interval is AdManager.secondsLimit while a flip is under way.
        assertEquals(AdManager.secondsLimit, WidgetRenderer.defaultInterval);

        // Each update moves every slot one frame forward, from x1 to x2.
        hostUpdate(id);
        assertSlots(new int[] { R.drawable.doppelziffer13x2, R.drawable.doppelziffer40x2,
                R.drawable.doppelziffer35x2, R.drawable.tage2x2, R.drawable.lite_doppelziffer12x2,
                R.drawable.monate01x2 }, slots(widgets.getViewFor(id)));

        // Updates 3 to 13: frames x3 to x6 of the first value, then x1 to x6 of the next value,
        // then x1 of the target. 13 updates in all cover the 12 frame steps from 13x1 to 15x1, and
        // likewise for the other slots.
        for (int i = 0; i < 11; i++) {
            hostUpdate(id);
        }
        assertSlots(new int[] { R.drawable.doppelziffer15x1, R.drawable.doppelziffer42x1,
                R.drawable.doppelziffer37x1, R.drawable.tage4x1, R.drawable.lite_doppelziffer14x1,
                R.drawable.monate03x1 }, slots(widgets.getViewFor(id)));
        // Frame x1 of the target counts as still animating, so the interval is unchanged.
        assertEquals(AdManager.secondsLimit, WidgetRenderer.defaultInterval);

        // arrived: the widget falls back to the once-a-second update
        hostUpdate(id);
        // The 14th update finds every slot on its target and switches to AdManager.millisLong.
        assertEquals(AdManager.millisLong, WidgetRenderer.defaultInterval);
    }

    @Test
    public void anUpdateForSeveralIdsDrawsOnlyTheHighestConfiguredOne() {
        int low = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        int high = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        // Placed but never configured, so it is not in the configured set.
        int unconfigured = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        // noAnimation = true, so the high widget's minute slot shows the final frame after one
        // update.
        configure(low, false, true, false);
        configure(high, false, true, false);

        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(ctx, FlipWidgetProvider42Case.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { low, high, unconfigured });
        ctx.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the highest configured id of the three is drawn; low stays blank even though it is
        // configured.
        assertEquals(R.drawable.doppelziffer42x1, shown(widgets.getViewFor(high), R.id.ziffer_minute));
        assertSlots(new int[6], slots(widgets.getViewFor(low)));
        assertSlots(new int[6], slots(widgets.getViewFor(unconfigured)));
        // the two alarms set by Save, none for the unconfigured id
        HashSet<String> scheduled = new HashSet<String>();
        // Data strings are gathered into a set, so a repeat alarm for the same URI counts once.
        // Rescheduling also replaces an alarm with an equal PendingIntent.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            scheduled.add(shadowOf(a.operation).getSavedIntent().getDataString());
        }
        // Two URIs, one each for low and high from their Save.
        assertEquals(2, scheduled.size());
        assertFalse(scheduled.contains("flip42CASEURI_YELLOW://widget/id/" + unconfigured));
    }

    @Test
    public void removingTheWidgetDeletesItsKeysAndCancelsItsAlarm() {
        int id = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        // The update after configuration schedules an alarm, so the emptiness check at the end
        // proves that it was cancelled.
        configure(id, true, false, false);
        hostUpdate(id);
        assertNotNull(alarms.peekNextScheduledAlarm());

        // The deleted broadcast carries the single id under EXTRA_APPWIDGET_ID.
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(ctx, FlipWidgetProvider42Case.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ctx.sendBroadcast(deleted);
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences p = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The per-id keys must be removed, and the id must leave the static configured set.
        assertFalse(p.contains("Twelve-" + id));
        assertFalse(p.contains("Ani-" + id));
        assertFalse(p.contains("Reconfigured-" + id));
        assertFalse(WidgetProviderBase.configuredWidgetIds.contains(id));
        // The whole alarm list must be empty, including the alarm set by hostUpdate.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}

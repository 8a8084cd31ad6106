/*
 * Drives a home-screen clock widget and keeps a process-wide set of configured widget ids,
 * persisted as a comma-separated list under "appwidgetids" in the "configuratedWidgets" file. On
 * update, it picks the largest configured id and, only while the screen is on, loads that widget's
 * settings if the subclass is not ready. It then renders digits into RemoteViews through
 * WidgetRenderer and FrameState. Afterwards it schedules the next update, short while something is
 * still animating and long otherwise, and pushes the views to AppWidgetManager. Subclasses supply
 * the layout, slot ids, preference name, URI scheme and an active flag, and deletion removes ids
 * from both the set and the stored list.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.RemoteViews;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public abstract class WidgetProviderBase extends AppWidgetProvider {
	/**
	 * Static, so it is shared by every receiver instance in the process; instance fields such as
	 * views and updated only last for the one broadcast a receiver object handles.
	 */
	public static Set<Integer> configuredWidgetIds = new HashSet<Integer>();
	RemoteViews views;
	boolean updated;
	public static Integer unit = new Integer(1);
	public static boolean needsRefresh = false;
	static PowerManager powerManager;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		if (AdManager.adsShown)
			Arrays.toString(appWidgetIds);
		
		int id = 0;
		for (int wid : appWidgetIds) {
			if (wid == 0) {
				id = wid;
				continue;
			}
			// Ids missing from the in-memory set trigger one lazy reload of the stored list per
			// process, and later misses reuse the set. For example, stored "12,15," with widgets
			// [12, 15, 20] skips 20 as unconfigured and picks 15.
			if (!configuredWidgetIds.contains(wid)) {
				Set<Integer> widgetIdsTmp = null;
				// try to reload them from preferences first
				if (!loaded) {
					widgetIdsTmp = new HashSet<Integer>();
					loaded = true;
					SharedPreferences settings = context.getSharedPreferences(
							"configuratedWidgets", Context.MODE_PRIVATE);
					final String ids = settings.getString("appwidgetids", "");
					StringTokenizer st = new StringTokenizer(ids, ",");
					while (st.hasMoreTokens()) {
						String s = st.nextToken();
						widgetIdsTmp.add(Integer.valueOf(s));
					}
				} else {
					widgetIdsTmp = configuredWidgetIds;
				}

				configuredWidgetIds = widgetIdsTmp;
				if (!configuredWidgetIds.contains(wid)) {

					if (AdManager.adsDisabledFlag) {
						prefsName();
					}
					continue;
				}
			}
			if (wid > id)
				id = wid;
		}

		// No configured id was found, so nothing is drawn and no further update is scheduled.
		if (id == 0)
			return;

		powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		WidgetRenderer.getInstance().appContext = context;

		if (!powerManager.isScreenOn()) {
			if (AdManager.adsDisabledFlag) {
				prefsName();
			}
		} else {
			views = new RemoteViews(context.getPackageName(), getLayoutId());
			// When the subclass is not ready, the widget's settings are loaded for the chosen id
			// and the subclass is then marked active.
			if (!isReady()) {
				if (AdManager.adsDisabledFlag) {
					prefsName();
				}

				WidgetRenderer.getInstance().loadWidgetPrefs(context, prefsName(),
						id);
				ThemeBitmapCache.getInstance().resources = context.getResources();
				setActive(true);
			}
			if (AdManager.adsShown) {
				prefsName();
			}

			FrameState.getInstance().update(true);
			WidgetRenderer renderer = WidgetRenderer.getInstance();
			RemoteViews remoteViews = views;
			int[] slotIds = getSlotIds();
			boolean active = isActive();
			boolean changed = false;
			if (renderer.suspended) {
				changed = false;
			} else {
				if (renderer.animate) {
					// work out the animation step of each flipping part
					FrameState state = FrameState.getInstance();
					// While animating, each flipping part's step is computed from its start and
					// current positions over its duration; with seconds shown, the seconds part
					// uses thirty-one frame durations. Without animation, every step is 1.
					if (state.animated) {
						if (AdManager.showSeconds) {
							state.hourStep = FrameState.computeStep(state.hourStart, state.hourCurrent, FlipTiming.hourDuration);
							state.minuteTensStep = FrameState.computeStep(state.minuteTensStart, state.minuteTensCurrent, FlipTiming.minuteDuration);
							state.minuteUnitsStep = FrameState.computeStep(state.minuteUnitsStart, state.minuteUnitsCurrent, FlipTiming.minuteDuration);
							state.secondStep = FrameState.computeStep(state.secondStart, state.secondCurrent, AdManager.frameDuration * 31);
						} else {
							state.hourStep = FrameState.computeStep(state.hourStart, state.hourCurrent, FlipTiming.defaultDuration);
							state.minuteTensStep = FrameState.computeStep(state.minuteTensStart, state.minuteTensCurrent, FlipTiming.defaultDuration);
							state.minuteUnitsStep = FrameState.computeStep(state.minuteUnitsStart, state.minuteUnitsCurrent, FlipTiming.defaultDuration);
						}
					} else {
						state.hourStep = 1;
						state.minuteTensStep = 1;
						state.minuteUnitsStep = 1;
						state.secondStep = 1;
					}
				}
				// each drawing step returns whether anything is still animating
				if (AdManager.showSeconds) {
					// The calls run innermost first, and each receives the previous result.
					changed = WidgetRenderer.updateMonth(remoteViews, slotIds,
							WidgetRenderer.updateDay(remoteViews, slotIds,
							WidgetRenderer.updateWeekday(remoteViews, slotIds,
							WidgetRenderer.updateSecond(remoteViews, slotIds, active,
							WidgetRenderer.updateMinute(remoteViews, slotIds, active,
							WidgetRenderer.updateHour(remoteViews, slotIds, active, false))))));
				} else if (WidgetRenderer.isUnset(slotIds)) {
					// With unset slots, all digits are drawn at once and changed stays false, so
					// the long interval is chosen below.
					WidgetRenderer.updateAllDigits(remoteViews, slotIds);
					renderer.refreshing = false;
				} else {
					changed = WidgetRenderer.updateSecondTens(remoteViews, slotIds,
							WidgetRenderer.updateSecondUnits(remoteViews, slotIds,
							WidgetRenderer.updateDayPart(remoteViews, slotIds,
							WidgetRenderer.updateSecond(remoteViews, slotIds, active,
							WidgetRenderer.updateMinute(remoteViews, slotIds, active,
							WidgetRenderer.updateHour(remoteViews, slotIds, active, false))))));
				}
				// Regardless of changes, every view is redrawn at most once every three seconds.
				if (System.currentTimeMillis() - WidgetRenderer.lastRefreshTime > 3000L) {
					WidgetRenderer.getInstance().refreshAllViews(remoteViews, slotIds, active);
					WidgetRenderer.lastRefreshTime = System.currentTimeMillis();
				}
				renderer.refreshing = changed;
			}
			updated = changed;

			Intent launcherIntent = new Intent(context, LauncherActivity.class);
			// The widget id is the request code, giving each widget its own launcher
			// PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
					launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(clickViewId(), pendingIntent);
		}

		// updated starts false for each new receiver, so a screen-off update also takes this
		// long-interval branch; the interval is sixty times longer again when the slots are unset.
		if (!updated) {
			WidgetRenderer.defaultInterval = AdManager.millisLong;
			if (WidgetRenderer.isUnset(getSlotIds())) {
				WidgetRenderer.defaultInterval = WidgetRenderer.defaultInterval * 60;
			}
			needsRefresh = true;
		} else {
			WidgetRenderer.defaultInterval = AdManager.secondsLimit;
			needsRefresh = false;
		}

		WidgetRenderer.getInstance().scheduleUpdate(widgetScheme(), id, WidgetRenderer.defaultInterval);
		// Tell the AppWidgetManager to perform an update on the current app
		// widget
		try {
			appWidgetManager.updateAppWidget(id, views);
		} catch(Exception e) {
			e.getMessage();
		}
	}

	private static boolean loaded = false;

	@Override
	public void onEnabled(Context context) {
		if (AdManager.adsDisabledFlag) {
			prefsName();
		}

		needsRefresh = true;
		ThemeBitmapCache.getInstance().resources = context.getResources();

		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);

		if (AdManager.adsDisabledFlag) {
			prefsName();
		}
		setActive(false);
	}

	/**
	 * The whole set is rewritten with a trailing comma in hash-set order; for example, {12, 15}
	 * may be stored as "12,15,". Adding an id already present changes nothing in the set.
	 */
	public static void addWidgetId(Context context, int id) {
		configuredWidgetIds.add(id);
		SharedPreferences settings = context.getSharedPreferences(
				"configuratedWidgets", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		String ss = "";
		for (Integer i : configuredWidgetIds) {
			ss = ss + i.toString() + ",";
		}
		ed.putString("appwidgetids", ss);
		ed.commit();
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int id : appWidgetIds) {
			if (id == 0)
				continue;

			configuredWidgetIds.remove(id);
			// The stored list drops the id too, so a restarted process does not load it again.
			SharedPreferences widgets = context.getSharedPreferences("configuratedWidgets", Context.MODE_PRIVATE);
			// Prefixing a comma lets the first id match too: "12,15," becomes ",12,15,", removing
			// 15 gives ",12,", and substring(1) stores "12,". An empty stored list becomes "," and
			// is stored as "".
			widgets.edit().putString("appwidgetids", ("," + widgets.getString("appwidgetids", "")).replace("," + id + ",", ",").substring(1)).commit();

			try {
				Intent intent = new Intent();
				intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
				intent.setData(Uri.withAppendedPath(Uri.parse(widgetScheme()
						+ "://widget/id/"), String.valueOf(id)));

				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				// AlarmManager matches PendingIntents by intent action, data and component,
				// ignoring extras, so the per-widget data URI is what selects this widget's alarm.
				alarmManager.cancel(pendingIntent);

				SharedPreferences settings = context.getSharedPreferences(
						prefsName(), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				editor.remove(String.format("Twelve-%d", id));
				editor.remove(String.format("Ani-%d", id));
				editor.remove(String.format("Reconfigured-%d", id));
				editor.commit();
			} catch (Exception e) {
			}

			// Once the last configured id is removed, the subclass is marked inactive.
			if (configuredWidgetIds.size() == 0) {
				prefsName();
				setActive(false);
			}

			if (AdManager.adsDisabledFlag) {
				prefsName();
			}
		}
		super.onDeleted(context, appWidgetIds);
	}

	public abstract int[] getSlotIds();

	public abstract boolean isActive();

	public abstract void setActive(boolean value);

	public abstract String prefsName();

	public abstract String widgetScheme();

	public abstract int getLayoutId();

	public abstract int clickViewId();

	public abstract boolean isReady();
}

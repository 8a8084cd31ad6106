/*
 * A singleton that holds the clock's frame positions for both the wallpaper and the widget. update
 * reads the wall clock at most once per second and writes each time unit multiplied by
 * AdManager.baseDelay into TimeEngine as a target frame. It then copies TimeEngine's previous
 * frames and new targets into the start/current pairs, and computeStep turns the distance between
 * a start and a current frame into frames per update.
 */
package app.ads;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Clock positions shared by the wallpaper (FlipFrameCache: the *Pos fields are the frames shown,
 * the *Offset fields the frames to reach) and the widget (update sets TimeEngine's targets).
 */
public final class FrameState {

	private static FrameState instance = null;

	public int hourPos, minutePos, secondPos, hourPosB, minutePosB, secondPosB;

	public int hourOffset, minuteOffset, secondOffset, hourOffsetB, minuteOffsetB, secondOffsetB;

	public int dayPos, datePos, monthPos, dayOffset, dateOffset, monthOffset;

	public boolean isAm = true;

	/**
	 * False when the widget's 'no animation' choice is set.
	 */
	public boolean animated = true;

	/**
	 * Frame shown (Start) and frame to reach (Current) of the widget's hour, minute and second
	 * slots, and the frames to step per update.
	 */
	public int hourStart, hourCurrent, hourStep = 1;
	public int minuteTensStart, minuteTensCurrent, minuteTensStep = 1;
	public int minuteUnitsStart, minuteUnitsCurrent, minuteUnitsStep = 1;
	public int secondStart, secondCurrent, secondStep = 1;

	final Calendar calendar = GregorianCalendar.getInstance();

	long lastUpdateMillis = 0;

	private FrameState() {}

	public static FrameState getInstance() {
		// The instance is created on first use; every caller shares it and its Calendar.
		if (instance == null) {
			instance = new FrameState();
		}
		return instance;
	}

	/**
	 * Sets the widget targets from the clock: value v's flip frames start at v * baseDelay.
	 * Unless forced it runs at most once per second.
	 */
	public void update(boolean force) {
		long now = System.currentTimeMillis();
		// Whole seconds are compared: calls at 12:00:00.100 and 12:00:00.900 fall in the same
		// second, so the second call returns at once.
		if (!force && now / 1000L == lastUpdateMillis / 1000L) {
			return;
		}
		lastUpdateMillis = now;
		calendar.setTimeInMillis(now);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Monday first, as the day names tage1..tage7 run
		int weekday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 6
				: calendar.get(Calendar.DAY_OF_WEEK) - 2;
		isAm = hour < 12;

		TimeEngine engine = TimeEngine.getInstance();
		engine.hourFrame = hour * AdManager.baseDelay;
		engine.minuteFrame = calendar.get(Calendar.MINUTE) * AdManager.baseDelay;
		engine.secondFrame = calendar.get(Calendar.SECOND) * AdManager.baseDelay;
		engine.weekdayFrame = weekday * AdManager.baseDelay;
		engine.dayFrame = calendar.get(Calendar.DAY_OF_MONTH) * AdManager.baseDelay;
		// Calendar.MONTH counts from 0, so January is frame 0, while DAY_OF_MONTH starts at 1.
		engine.monthFrame = calendar.get(Calendar.MONTH) * AdManager.baseDelay;
		engine.altFrame = isAm;

		animated = !ClockRenderState.getInstance().noAnimation;
		// The start values are TimeEngine's prev* frames, which are -1 after a reset, so a slot
		// that was never drawn starts from -1.
		hourStart = engine.prevHourFrame;
		hourCurrent = engine.hourFrame;
		minuteTensStart = engine.prevMinuteFrame;
		minuteTensCurrent = engine.minuteFrame;
		// The minute's tens and units slots both take the whole minute frame here.
		minuteUnitsStart = engine.prevMinuteFrame;
		minuteUnitsCurrent = engine.minuteFrame;
		secondStart = engine.prevSecondFrame;
		secondCurrent = engine.secondFrame;
	}

	/**
	 * Frames per update (one every AdManager.secondsLimit ms) to go from start to current within
	 * duration ms; at least 1.
	 */
	public static int computeStep(int start, int current, int duration) {
		// With start 0, current 300, duration 1000 and secondsLimit 50, this gives 300 * 50 / 1000
		// = 15 frames per update; a duration of 0 is treated as 1, and a zero distance still
		// yields 1.
		int step = Math.abs(current - start) * AdManager.secondsLimit / Math.max(duration, 1);
		return Math.max(step, 1);
	}
}

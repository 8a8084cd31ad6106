/*
 * A singleton of target and previous frame numbers for every widget slot. reset sets every prev*
 * field to -1 and runs from the constructor, so a new instance treats all slots as not yet drawn.
 */
package app.ads;

/**
 * Frames of the widget slots: each target field is the frame a slot should show, each prev*
 * field the frame it shows now (see WidgetRenderer for which slot reads which pair).
 */
public final class TimeEngine {

	private static TimeEngine instance = null;

	public int hourFrame, minuteFrame, secondFrame, weekdayFrame, dayFrame, monthFrame,
			secondUnits, secondTens, dayPart;

	public int prevHourFrame, prevMinuteFrame, prevSecondFrame, prevWeekdayFrame, prevDayFrame,
			prevMonthFrame, prevSecondUnits, prevSecondTens, prevDayPart;

	/**
	 * Frames for layouts whose slots are unset (WidgetRenderer.updateAllDigits).
	 */
	public int digitA, digitB, digitC, digitD, digitE, digitF, digitG, digitH;

	/**
	 * Picks the alternate slot-0 image in 12-hour mode.
	 */
	public boolean altFrame = false;

	public boolean dirty = false;

	private TimeEngine() {
		reset();
	}

	public static TimeEngine getInstance() {
		if (instance == null) {
			instance = new TimeEngine();
		}
		return instance;
	}

	/**
	 * Forgets the frames shown, so the next update draws every slot.
	 */
	public void reset() {
		// The targets, the digit fields and altFrame are left as they are; only the previous
		// frames are forgotten.
		prevHourFrame = -1;
		prevMinuteFrame = -1;
		prevSecondFrame = -1;
		prevWeekdayFrame = -1;
		prevDayFrame = -1;
		prevMonthFrame = -1;
		prevSecondUnits = -1;
		prevSecondTens = -1;
		prevDayPart = -1;
	}

	public void setDirty(boolean value) {
		dirty = value;
	}
}

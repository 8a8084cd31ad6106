/*
 * Static, mutable flip durations in milliseconds: 1500 for hours, and 1000 for minutes and
 * everything else.
 */
package app.ads;

/**
 * Durations in ms over which the widget's flipping parts finish a flip.
 */
public final class FlipTiming {

	private FlipTiming() {}

	public static int hourDuration = 1500;

	public static int minuteDuration = 1000;

	public static int defaultDuration = 1000;
}

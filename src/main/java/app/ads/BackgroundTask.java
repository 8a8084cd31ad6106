/*
 * Carries a cancelled flag that cancel sets; nothing in this class ever clears it again.
 */
package app.ads;

/**
 * A task that runs behind a screen; its owner cancels it when the screen goes away.
 */
public class BackgroundTask {

	boolean cancelled = false;

	/**
	 * Marks the task cancelled; a cancelled task does no further work.
	 */
	public void cancel() {
		cancelled = true;
	}
}

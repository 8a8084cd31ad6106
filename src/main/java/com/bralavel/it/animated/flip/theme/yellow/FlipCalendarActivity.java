/*
 * Reuses the full-screen clock activity with dateOnly returning true, so its view shows only the
 * date row.
 */
package com.bralavel.it.animated.flip.theme.yellow;

/**
 * Full-screen flip calendar (the Calendar button of the shortcut menu): today's weekday, day and
 * month cards in the clock's view.
 */
public class FlipCalendarActivity extends FlipClockActivity {

    @Override
    protected boolean dateOnly() {
        return true;
    }
}

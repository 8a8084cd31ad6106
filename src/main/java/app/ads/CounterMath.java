package app.ads;

/**
 * Contains calculation methods used to render individual counters.
 */
public final class CounterMath
{
    /**
     * Returns the new counter position, based on the specified positions and wrap requirements.
     *
     * @param previous      Previous position.
     * @param current       Current position.
     * @param layers        Number of image layers.
     * @param canWrap       True to allow counter wrapping.
     * @param includeTicks  Selects which displacement value is used.
     *
     * @return The new position.
     */
    public static int wrapPosition(final int previous, final int current, final int layers,
            final boolean canWrap, final boolean includeTicks)
    {
        int newPosition = -1;
        // Wrapping takes its displacement from AdManager.randomDelay. Otherwise includeTicks
        // chooses between the two fixed maxima.
        int maximumRandDisplacement = canWrap ?
                AdManager.randomDelay(includeTicks) :
                includeTicks ? AdManager.maxRandomB : AdManager.maxRandomA;

        // With wrapping allowed, equal positions do not stop here but fall to the last branch and
        // move back.
        if(!canWrap && previous == current)
        {
            newPosition = previous;
        }
        else if(current > previous)
        {

            // When the gap exceeds the displacement, the counter steps back by the full
            // displacement.
            if(current - previous > maximumRandDisplacement)
            {
                newPosition = current - maximumRandDisplacement;
            }

            // Wrap around past the last layer.
            else if(canWrap)
            {
                // Example: layers 10, displacement 3, previous 4, current 5 gives 10 - 1 - (3 - 1)
                // = 7.
                newPosition = layers - 1 - (maximumRandDisplacement - (current - previous));
            }

            // Avoid wrapping if it is not allowed.
            else
            {
                newPosition = previous;
            }
        }
        else
        {
            // Covers current at or below previous. Example: layers 10, displacement 3, current 1
            // wraps to 10 - 1 - 2 = 7.
            if(current >= maximumRandDisplacement)
            {
                newPosition = current - maximumRandDisplacement;
            }

            // Wrap around past the last layer.
            else if(canWrap)
            {
                newPosition = layers - 1 - (maximumRandDisplacement - current);
            }

            // Avoid wrapping if it is not allowed.
            else
            {
                newPosition = previous;
            }
        }

        return newPosition;
    }

    /**
     * Returns the scaled offset based on the digit and digit index.
     *
     * @param digit         The digit of the counter.
     * @param digitIndex    The index of the counter.
     *
     * @return The scaled offset based on the digit and digit index.
     */
    public static int scaledOffset(final int digit, final int digitIndex)
    {
        // Index 1 with a digit below 10, or any index other than 1, 0 or -1, yields 0. For 47,
        // index 1 gives 4 and index 0 gives 7, each times baseDelay.
        int offset = 0;

        // Tens digit.
        if(digit >= 10 && digitIndex == 1)
        {
            offset = digit / 10;
        }

        // Units digit.
        else if(digitIndex == 0)
        {
            offset = digit % 10;
        }

        // Whole value.
        else if(digitIndex == -1)
        {
            offset = digit;
        }

        return (offset * AdManager.baseDelay);
    }
}

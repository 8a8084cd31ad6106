package app.ads;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shared drawing state for the clock views.
 */
public final class ClockRenderState
{
    /**
     * Instance of this singleton.
     */
    private static ClockRenderState instance = null;

    /** Used for processing time. */
    final Calendar calendar = GregorianCalendar.getInstance();

    /** The Paint object used for drawing. */
    public Paint paint = new Paint();

    boolean initialized = false;

    public boolean visible = false;

    private int minuteAngle = 0;

    private int secondAngle = 0;

    private int hourAngle = 0;

    private int lastHour = 0;

    private int lastMinute = 0;

    private int lastSecond = 0;

    private int centerX = 0;

    private int centerY = 0;

    private int radius = 0;

    private int handWidth = 0;

    private int hourHandLength = 0;

    private int minuteHandLength = 0;

    private int secondHandLength = 0;

    private int dialPadding = 0;

    private int tickLength = 0;

    private int tickWidth = 0;

    private int shadowOffset = 0;

    private int textSize = 0;

    private int scaleX = 1, scaleY = 1;

    private int defaultScaleX = 1, defaultScaleY = 1;

    public boolean twelveHour = true;

    public boolean noAnimation = false;

    public boolean enabled = true;

    public boolean monthFirst = false;

    public long lastUpdateMillis = 0;

    public long frameIntervalMillis = 0;

    public boolean paused = false;

    public ImageView imageView = null;

    public Context context = null;

    public boolean hasBackground = false;

    int anchorX = -1;

    int anchorY = -1;

    int bufferWidth = -1;

    int bufferHeight = -1;

    int cursorIndex = -1;

    int selectedIndex = -1;

    int pressedIndex = -1;

    int focusIndex = -1;

    int hoverIndex = -1;

    int dragIndex = -1;

    int dropIndex = -1;

    int startIndex = -1;

    int endIndex = -1;

    public boolean smoothing = true;

    public float alpha = 1.0F;

    /**
     * Returns the instance of the ClockRenderState.
     *
     * @return The instance of the ClockRenderState.
     */
    public static ClockRenderState getInstance()
    {
        // Nothing guards the lazy creation, so first use should come from one thread, or two
        // instances may be created.
        if(instance == null)
        {
            instance = new ClockRenderState();
        }

        return instance;
    }

    /**
     * Returns the position that centers an object of the given size within the given total size.
     *
     * @param position  The start position of the boundaries.
     * @param total     The total size of the object boundaries.
     * @param size      The size of the object.
     *
     * @return The centered position of this object.
     */
    public static int centerOffset(final int position, final int total, final int size)
    {
        // Integer division drops the odd pixel toward the far side. Position 10, total 100, size
        // 31 gives 10 + 34 = 44. A size larger than the total yields a value before position:
        // total 50, size 60 gives position - 5.
        int center = (total - size) / 2;

        return position + center;
    }
}

/*
 * Computes where the hour, minute, second, separator, case and date bitmaps go on screen, and
 * draws them there. Positions are written as fields of the shared AppSettings instance, and the
 * bitmaps come from FlipFrameCache. updateGradient builds the background shader and then calls
 * layout, which picks one of seven layout methods from the showAds, showSeconds, showCase and
 * showDate flags. draw reads the same flags and only the stored positions, so layout must run
 * after bitmaps or flags change and before the next draw. Each layout method keeps an already
 * stored anchor position and rederives every other position from it.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public final class ControlBarRenderer {
    /**
     * Holds the one renderer made by getInstance. It is package-visible, so other code in app.ads
     * can read or replace it.
     */
    static ControlBarRenderer instance = null;
    /**
     * These are the top edges of the hour, minute and second frame bitmaps. Only layoutCompact and
     * layoutDivided set them, and only when drawBorder is on. draw reads them whenever drawBorder
     * is on.
     */
    private float playY;
    private float nextY;
    private float stopY;
    /**
     * The layout methods use it for sizes, and draw uses it for the weekday and month offsets. For
     * the bitmaps it actually draws, draw fetches FlipFrameCache.getInstance() on each call.
     */
    FlipFrameCache bitmaps = FlipFrameCache.getInstance();
    /**
     * Applied to paint at the start of every draw, so all bitmaps share this opacity, in
     * Paint.setAlpha's 0 to 255 range.
     */
    public int alpha = 255;
    /**
     * Added to every x position in draw and never stored in AppSettings. It shifts the whole
     * drawing without changing the layout.
     */
    public int offsetX = 0;
    /**
     * When true, the date row sits right of the case, vertically centered on it. When false, the
     * row is centered below the case. layoutExtended also widens its centered block for it.
     */
    public boolean compact = false;
    public Paint paint = new Paint();
    public Paint gradientPaint = new Paint();

    private ControlBarRenderer() {
    }

    /**
     * Creates the renderer on the first call and returns the stored instance after that, with no
     * locking.
     */
    public static ControlBarRenderer getInstance() {
        if (instance == null) {
            instance = new ControlBarRenderer();
        }
        return instance;
    }

    public final void updateGradient() {
        try {
            // These defaults run from the top-left to the bottom-right corner. They also apply to
            // any gradientMode not matched below, including 0 and sums of the listed values, since
            // only exact values match.
            int startX = 0;
            int startY = 0;
            int endX = AppSettings.getInstance().screenWidth;
            int endY = AppSettings.getInstance().screenHeight;
            switch (AppSettings.getInstance().gradientMode) {
                case 1:
                    startX = 0;
                    startY = 0;
                    endX = AppSettings.getInstance().screenWidth;
                    endY = AppSettings.getInstance().screenHeight;
                    break;
                case 2:
                    // The line runs from the top-right corner to the bottom-left.
                    startX = AppSettings.getInstance().screenWidth;
                    startY = 0;
                    endX = 0;
                    endY = AppSettings.getInstance().screenHeight;
                    break;
                case 4:
                    // A vertical line down the horizontal center, so colors change top to bottom.
                    // On a 1080 by 1920 screen it runs from (540, 0) to (540, 1920).
                    startX = AppSettings.getInstance().screenWidth / 2;
                    startY = 0;
                    endX = AppSettings.getInstance().screenWidth / 2;
                    endY = AppSettings.getInstance().screenHeight;
                    break;
                case 8:
                    // A horizontal line through the vertical middle, so colors change left to
                    // right.
                    startX = 0;
                    startY = AppSettings.getInstance().screenHeight / 2;
                    endX = AppSettings.getInstance().screenWidth;
                    endY = AppSettings.getInstance().screenHeight / 2;
                    break;
                // The line ends mid-screen, and MIRROR reflects the colors back. backgroundColor therefore
                // shows at both side edges and backgroundColor2 down the center. Case 32 does the same
                // vertically.
                case 16:
                    startX = 0;
                    startY = AppSettings.getInstance().screenHeight / 2;
                    endX = AppSettings.getInstance().screenWidth / 2;
                    endY = AppSettings.getInstance().screenHeight / 2;
                    break;
                case 32:
                    startX = AppSettings.getInstance().screenWidth / 2;
                    startY = 0;
                    endX = AppSettings.getInstance().screenWidth / 2;
                    endY = AppSettings.getInstance().screenHeight / 2;
                    break;
            }
            // backgroundColor sits at the start point and backgroundColor2 at the end. Of the
            // listed modes, only 16 and 32 use a line shorter than the screen, so only they show
            // the MIRROR repeat.
            Shader shader = new LinearGradient(startX, startY, endX, endY, AppSettings.getInstance().backgroundColor, AppSettings.getInstance().backgroundColor2, Shader.TileMode.MIRROR);
            gradientPaint.setShader(shader);
        } catch (Exception e) {
            if (AdManager.adsDisabledFlag) {
                StringBuilder sb = new StringBuilder(String.valueOf(e.getMessage()));
                sb.append(" ").append(e.fillInStackTrace());
            }
        }
        // Runs whether or not the shader step threw, so positions are still laid out.
        layout(false);
    }

    /**
     * With showAds, showSeconds and showCase both on lead to the case layouts: layoutExtendedRows
     * when showDate is on, else layoutExtended. Otherwise showSeconds picks layoutDivided, and its
     * absence picks layoutCompact. Without showAds, showSeconds picks layoutRows or layoutRow by
     * showDate, and otherwise layoutSingleRow. recalc is passed through unchanged, and exceptions
     * are printed and swallowed, leaving any position not yet written as it was.
     */
    public final void layout(boolean recalc) {
        try {
            if (AdManager.showAds) {
                if (!AppSettings.getInstance().showSeconds || !AppSettings.getInstance().showCase) {
                    if (AppSettings.getInstance().showSeconds) {
                        layoutDivided(recalc);
                    } else {
                        layoutCompact(recalc);
                    }
                } else if (AppSettings.getInstance().showDate) {
                    layoutExtendedRows(recalc);
                } else {
                    layoutExtended(recalc);
                }
            } else if (AppSettings.getInstance().showSeconds) {
                if (AppSettings.getInstance().showDate) {
                    layoutRows(recalc);
                } else {
                    layoutRow(recalc);
                }
            } else {
                layoutSingleRow(recalc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hour, gap, minute. gapFactor is the gap as a multiple of the colon width: 2 with border and
     * separator, 1.5 with border only, 1 with separator only, and 0 when the digits touch.
     * Example: hour 100, colon 20, minute 100, gapFactor 2 gives a total of 240, so on a 1080 px
     * screen hourLeft is 420.
     */
    private void layoutCompact(boolean recalc) {
        float gapFactor = 0.0f;
        if (AppSettings.getInstance().drawBorder && AppSettings.getInstance().showSeparator) {
            gapFactor = 2.0f;
        } else if (AppSettings.getInstance().drawBorder) {
            gapFactor = 1.5f;
        } else if (AppSettings.getInstance().showSeparator) {
            gapFactor = 1.0f;
        }
        // The anchor is computed only when recalc is false and sep0Left is still 0. Otherwise the
        // stored hourLeft and hourTop are kept and every later position is rebuilt from them.
        if (!recalc && AppSettings.getInstance().sep0Left == 0 && AppSettings.getInstance().sep0Left == 0) {
            int totalWidth = (int) (((float) bitmaps.hourBitmap.getWidth()) + (((float) bitmaps.colonBitmap.getWidth()) * gapFactor)) + bitmaps.minuteBitmap.getWidth();
            AppSettings.getInstance().hourLeft = (AppSettings.getInstance().screenWidth - totalWidth) / 2;
            AppSettings.getInstance().hourTop = AppSettings.getInstance().screenDensity;
            if (AppSettings.getInstance().drawBorder) {
                // With a border, the digit moves down by half the height difference to the
                // hourCardBitmap frame. The frame itself is drawn at playY, which is derived from
                // hourTop and both heights.
                AppSettings.getInstance().hourTop += (bitmaps.hourCardBitmap.getHeight() - bitmaps.hourBitmap.getHeight()) / 2;
            }
        }
        // Minute and separator share the hour's top, so the row is top-aligned rather than
        // centered on differing heights.
        AppSettings.getInstance().minTop = AppSettings.getInstance().sep0Top = AppSettings.getInstance().hourTop;
        AppSettings.getInstance().sep0Left = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth();
        AppSettings.getInstance().minLeft = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth();
        // The float product is truncated by the int cast. With colon 15 and gapFactor 1.5, for
        // example, the minute moves 22 px rather than 22.5.
        AppSettings.getInstance().minLeft = (int) (AppSettings.getInstance().minLeft + ((float) bitmaps.colonBitmap.getWidth()) * gapFactor);
        if (AppSettings.getInstance().drawBorder) {
            // These border gaps (2 or 1.5 colon widths) must match the gapFactor used above for
            // centering, or the row goes off center.
            AppSettings.getInstance().sep0Left = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth() + (bitmaps.colonBitmap.getWidth() / 2);
            // With colon 20, separator on gives minLeft = hourLeft + hour width + 40, and border
            // only gives + 30. sep0Left is half a colon past the hour in both cases.
            AppSettings.getInstance().minLeft = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth() + (AppSettings.getInstance().showSeparator ? bitmaps.colonBitmap.getWidth() * 2 : (bitmaps.colonBitmap.getWidth() * 3) / 2);
            playY = ClockRenderState.centerOffset(AppSettings.getInstance().hourTop, bitmaps.hourBitmap.getHeight(), bitmaps.hourCardBitmap.getHeight());
            nextY = ClockRenderState.centerOffset(AppSettings.getInstance().minTop, bitmaps.minuteBitmap.getHeight(), bitmaps.minuteCardBitmap.getHeight());
        }
    }

    /**
     * Places hour, secondaryBitmap, colon, minuteBitmap and hourTensBitmap edge to edge on
     * hourTop, with the same anchor rule as layoutCompact. Example: widths 80, 80, 20, 80, 80 on a
     * 1080 px screen give hourLeft 370, hour01Left 450, sep0Left 530, minLeft 550 and min01Left
     * 630. The row then ends at 710, leaving 370 on each side.
     */
    private void layoutSingleRow(boolean recalc) {
        try {
            if (!recalc && AppSettings.getInstance().sep0Left == 0 && AppSettings.getInstance().sep0Left == 0) {
                int totalWidth = bitmaps.hourBitmap.getWidth() + bitmaps.secondaryBitmap.getWidth() + bitmaps.colonBitmap.getWidth() + bitmaps.minuteBitmap.getWidth() + bitmaps.hourTensBitmap.getWidth();
                AppSettings.getInstance().hourLeft = (AppSettings.getInstance().screenWidth - totalWidth) / 2;
                AppSettings.getInstance().hourTop = AppSettings.getInstance().screenDensity;
            }
            AppSettings.getInstance().minTop = AppSettings.getInstance().sep0Top = AppSettings.getInstance().hourTop;
            AppSettings.getInstance().hour01Left = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth();
            AppSettings.getInstance().sep0Left = AppSettings.getInstance().hour01Left + bitmaps.secondaryBitmap.getWidth();
            AppSettings.getInstance().minLeft = AppSettings.getInstance().sep0Left + bitmaps.colonBitmap.getWidth();
            AppSettings.getInstance().min01Left = AppSettings.getInstance().minLeft + bitmaps.minuteBitmap.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hour, gap, minute, gap, second. The first gap is in colon widths and the second in
     * secondColonBitmap widths. With border only, gapFactor is 0.5 here, not the 1.5 used by
     * layoutCompact.
     */
    private void layoutDivided(boolean recalc) {
        float gapFactor = 0.0f;
        if (AppSettings.getInstance().drawBorder && AppSettings.getInstance().showSeparator) {
            gapFactor = 2.0f;
        } else if (AppSettings.getInstance().drawBorder) {
            gapFactor = 0.5f;
        } else if (AppSettings.getInstance().showSeparator) {
            gapFactor = 1.0f;
        }
        if (!recalc && AppSettings.getInstance().sep0Left == 0 && AppSettings.getInstance().sep0Left == 0) {
            // Worked total with hour 100, colon 20, minute 100, secondColon 10, second 60 and
            // gapFactor 2: 100 + 40 + 100 + 20 + 60 = 320, so on a 1080 px screen hourLeft is 380.
            int totalWidth = (int) (((int) (((float) bitmaps.hourBitmap.getWidth()) + (((float) bitmaps.colonBitmap.getWidth()) * gapFactor))) + bitmaps.minuteBitmap.getWidth() + (((float) bitmaps.secondColonBitmap.getWidth()) * gapFactor)) + bitmaps.secondBitmap.getWidth();
            AppSettings.getInstance().hourLeft = (AppSettings.getInstance().screenWidth - totalWidth) / 2;
            AppSettings.getInstance().hourTop = AppSettings.getInstance().screenDensity;
            if (AppSettings.getInstance().drawBorder) {
                AppSettings.getInstance().hourTop += (bitmaps.hourCardBitmap.getHeight() - bitmaps.hourBitmap.getHeight()) / 2;
            }
        }
        // All five tops start at hourTop. The next line moves only secTop, centering a shorter
        // second on the minute: minute 100 and second 60 put it 20 lower.
        AppSettings.getInstance().sep0Top = AppSettings.getInstance().sep1Top = AppSettings.getInstance().minTop = AppSettings.getInstance().secTop = AppSettings.getInstance().hourTop;
        AppSettings.getInstance().secTop = AppSettings.getInstance().minTop + (bitmaps.minuteBitmap.getHeight() - bitmaps.secondBitmap.getHeight()) / 2;
        // Continuing the example without a border: minLeft 520, secLeft 640, sep0Left 480 and
        // sep1Left 620. The second ends at 700, which equals 380 + 320.
        AppSettings.getInstance().minLeft = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth();
        AppSettings.getInstance().minLeft = (int) (AppSettings.getInstance().minLeft + ((float) bitmaps.colonBitmap.getWidth()) * gapFactor);
        AppSettings.getInstance().secLeft = AppSettings.getInstance().minLeft + bitmaps.minuteBitmap.getWidth();
        AppSettings.getInstance().secLeft = (int) (AppSettings.getInstance().secLeft + ((float) bitmaps.secondColonBitmap.getWidth()) * gapFactor);
        AppSettings.getInstance().sep0Left = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth();
        AppSettings.getInstance().sep1Left = AppSettings.getInstance().minLeft + bitmaps.minuteBitmap.getWidth();
        if (AppSettings.getInstance().drawBorder) {
            // With a border, these override the values above. Widths are taken from the frame
            // bitmaps (hourCardBitmap, minuteCardBitmap), so each digit starts after its frame plus
            // the gap.
            AppSettings.getInstance().minLeft = AppSettings.getInstance().hourLeft + bitmaps.hourCardBitmap.getWidth() + ((int) (((float) bitmaps.colonBitmap.getWidth()) * gapFactor));
            AppSettings.getInstance().secLeft = AppSettings.getInstance().minLeft + bitmaps.minuteCardBitmap.getWidth() + ((int) (((float) bitmaps.secondColonBitmap.getWidth()) * gapFactor));
            // Each separator starts half a colon (or secondColon) width past the end of its frame.
            AppSettings.getInstance().sep0Left = AppSettings.getInstance().hourLeft + bitmaps.hourCardBitmap.getWidth() + (bitmaps.colonBitmap.getWidth() / 2);
            AppSettings.getInstance().sep1Left = AppSettings.getInstance().minLeft + bitmaps.minuteCardBitmap.getWidth() + (bitmaps.secondColonBitmap.getWidth() / 2);
            playY = ClockRenderState.centerOffset(AppSettings.getInstance().hourTop, bitmaps.hourBitmap.getHeight(), bitmaps.hourCardBitmap.getHeight());
            nextY = ClockRenderState.centerOffset(AppSettings.getInstance().minTop, bitmaps.minuteBitmap.getHeight(), bitmaps.minuteCardBitmap.getHeight());
            // This is the only place stopY is set.
            stopY = ClockRenderState.centerOffset(AppSettings.getInstance().secTop, bitmaps.secondBitmap.getHeight(), bitmaps.secondCardBitmap.getHeight());
        }
    }

    /**
     * Anchors on the case background. Hour, minute and second then sit at fixed
     * scaled offsets from its top-left corner.
     */
    private void layoutExtended(boolean recalc) {
        int width;
        // -1 in both caseBgX and caseBgY marks an unset anchor. Once they are set, they are kept
        // and only the digit offsets are reapplied.
        if (!recalc && AppSettings.getInstance().caseBgX == -1 && AppSettings.getInstance().caseBgY == -1) {
            int totalWidth = bitmaps.caseBitmap.getWidth();
            // The centered width covers the case, a scaled 30 gap and all three date cards, so
            // case and date row are centered as one block. Example: case 300, date card 200,
            // weekday/month cards 100, with scaleDimension(30) returning 30, give 730 and so
            // caseBgX 175 on a 1080 px screen.
            if (compact && AppSettings.getInstance().showDate) {
                width = ResourceManager.scaleDimension(30.0f) + totalWidth + (bitmaps.dateCardBitmap.getWidth() + (bitmaps.weekdayMonthCardBitmap.getWidth() * 2));
            } else {
                width = totalWidth;
            }
            AppSettings.getInstance().caseBgX = (AppSettings.getInstance().screenWidth - width) / 2;
            AppSettings.getInstance().caseBgY = AppSettings.getInstance().screenDensity - 3;
        }
        // The digits restart from the case corner on each call, so the += offsets below never add
        // up over repeated layouts.
        AppSettings.getInstance().hourTop = AppSettings.getInstance().minTop = AppSettings.getInstance().secTop = AppSettings.getInstance().caseBgY;
        AppSettings.getInstance().hourLeft = AppSettings.getInstance().minLeft = AppSettings.getInstance().secLeft = AppSettings.getInstance().caseBgX;
        AppSettings.getInstance().hourTop += ResourceManager.scaleDimension(23.0f);
        AppSettings.getInstance().hourLeft += ResourceManager.scaleDimension(22.0f);
        AppSettings.getInstance().minTop += ResourceManager.scaleDimension(22.0f);
        AppSettings.getInstance().minLeft += ResourceManager.scaleDimension(126.0f);
        // The second sits 46 scaled units below the case top, lower than the hour at 23 and the
        // minute at 22.
        AppSettings.getInstance().secTop += ResourceManager.scaleDimension(46.0f);
        AppSettings.getInstance().secLeft += ResourceManager.scaleDimension(238.0f);
    }

    /**
     * The date row is either beside the case and centered on its height (compact), or directly
     * below it. The row order is weekday, date, month. The weekday and month cards and the date
     * digits are centered on the date card, and the weekday and month digits on their cards.
     */
    private void layoutExtendedRows(boolean recalc) {
        // Runs first because the date row is placed from the caseBgX, caseBgY and case size that
        // layoutExtended settles.
        layoutExtended(recalc);
        if (compact) {
            // Example: caseBgY 10, case height 200 and date card height 80 put the card top at 10
            // + 100 - 40 = 70, centered on the case.
            AppSettings.getInstance().randTagTop = (AppSettings.getInstance().caseBgY + (bitmaps.caseBitmap.getHeight() / 2)) - (bitmaps.dateCardBitmap.getHeight() / 2);
        } else {
            AppSettings.getInstance().randTagTop = AppSettings.getInstance().caseBgY + bitmaps.caseBitmap.getHeight();
        }
        // Tops are chained: the weekday/month cards center on the date card, then their digits
        // center on those cards. A date card of 80 and weekday/month cards of 60 give randWtagTop
        // = randTagTop + 10.
        AppSettings.getInstance().randWtagTop = AppSettings.getInstance().randTagTop + ((bitmaps.dateCardBitmap.getHeight() - bitmaps.weekdayMonthCardBitmap.getHeight()) / 2);
        AppSettings.getInstance().tagTop = AppSettings.getInstance().randTagTop + ((bitmaps.dateCardBitmap.getHeight() - bitmaps.dateBitmap.getHeight()) / 2);
        AppSettings.getInstance().wtagTop = AppSettings.getInstance().monTop = AppSettings.getInstance().randWtagTop + ((bitmaps.weekdayMonthCardBitmap.getHeight() - bitmaps.weekdayBitmap.getHeight()) / 2);
        int dateWidth = bitmaps.dateCardBitmap.getWidth();
        int weekdayMonthWidth = bitmaps.weekdayMonthCardBitmap.getWidth();
        // Example: weekday and month cards 100, date card 200, screen 1080 gives startX 340,
        // tagLeft 440 and monLeft 640.
        int startX = (AppSettings.getInstance().screenWidth - ((weekdayMonthWidth * 2) + dateWidth)) / 2;
        if (compact) {
            // Continuing the layoutExtended example, startX is 175 + 300 + 30 = 505. The row then
            // ends at 905, leaving 175 on the right to match the left.
            startX = AppSettings.getInstance().caseBgX + bitmaps.caseBitmap.getWidth() + ResourceManager.scaleDimension(30.0f);
        }
        // The weekday, date and month cards touch edge to edge, in that order.
        AppSettings.getInstance().wtagLeft = startX;
        AppSettings.getInstance().tagLeft = AppSettings.getInstance().wtagLeft + weekdayMonthWidth;
        AppSettings.getInstance().monLeft = AppSettings.getInstance().tagLeft + dateWidth;
    }

    /**
     * Like layoutSingleRow with a seconds pair appended: hour, secondaryBitmap, colon, minute,
     * hourTensBitmap, second and minuteTensBitmap, all adjacent. The anchor top is screenDensity -
     * 3 rather than screenDensity. With the layoutSingleRow widths plus 60 and 60, the total is
     * 460, so hourLeft is 310.
     */
    private void layoutRow(boolean recalc) {
        try {
            if (!recalc && AppSettings.getInstance().sep0Left == 0 && AppSettings.getInstance().sep0Left == 0) {
                AppSettings.getInstance().hourTop = AppSettings.getInstance().screenDensity - 3;
                int totalWidth = bitmaps.hourBitmap.getWidth() + bitmaps.secondaryBitmap.getWidth() + bitmaps.colonBitmap.getWidth() + bitmaps.hourTensBitmap.getWidth() + bitmaps.minuteBitmap.getWidth() + bitmaps.secondBitmap.getWidth() + bitmaps.minuteTensBitmap.getWidth();
                AppSettings.getInstance().hourLeft = (AppSettings.getInstance().screenWidth - totalWidth) / 2;
            }
            AppSettings.getInstance().minTop = AppSettings.getInstance().sep0Top = AppSettings.getInstance().hourTop;
            // Vertically centers the shorter second pair on the minute. For example, heights 100
            // and 60 put secTop 20 below minTop.
            AppSettings.getInstance().secTop = AppSettings.getInstance().minTop + ((bitmaps.minuteBitmap.getHeight() - bitmaps.secondBitmap.getHeight()) / 2);
            AppSettings.getInstance().hour01Left = AppSettings.getInstance().hourLeft + bitmaps.hourBitmap.getWidth();
            AppSettings.getInstance().sep0Left = AppSettings.getInstance().hour01Left + bitmaps.secondaryBitmap.getWidth();
            AppSettings.getInstance().minLeft = AppSettings.getInstance().sep0Left + bitmaps.colonBitmap.getWidth();
            AppSettings.getInstance().min01Left = AppSettings.getInstance().minLeft + bitmaps.minuteBitmap.getWidth();
            // secLeft follows hourTensBitmap's width because draw puts hourTensBitmap at
            // min01Left.
            AppSettings.getInstance().secLeft = AppSettings.getInstance().min01Left + bitmaps.hourTensBitmap.getWidth();
            AppSettings.getInstance().sec01Left = AppSettings.getInstance().secLeft + bitmaps.secondBitmap.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The date row here reads caseBgY and caseBgX as stored; this path never computes them.
     */
    private void layoutRows(boolean recalc) {
        // Digit positions come from layoutRow. The date-row arithmetic below matches
        // layoutExtendedRows step for step, but exceptions here are printed and swallowed.
        layoutRow(recalc);
        try {
            if (compact) {
                AppSettings.getInstance().randTagTop = (AppSettings.getInstance().caseBgY + (bitmaps.caseBitmap.getHeight() / 2)) - (bitmaps.dateCardBitmap.getHeight() / 2);
            } else {
                AppSettings.getInstance().randTagTop = AppSettings.getInstance().caseBgY + bitmaps.caseBitmap.getHeight();
            }
            AppSettings.getInstance().randWtagTop = AppSettings.getInstance().randTagTop + ((bitmaps.dateCardBitmap.getHeight() - bitmaps.weekdayMonthCardBitmap.getHeight()) / 2);
            AppSettings.getInstance().tagTop = AppSettings.getInstance().randTagTop + ((bitmaps.dateCardBitmap.getHeight() - bitmaps.dateBitmap.getHeight()) / 2);
            AppSettings.getInstance().wtagTop = AppSettings.getInstance().monTop = AppSettings.getInstance().randWtagTop + ((bitmaps.weekdayMonthCardBitmap.getHeight() - bitmaps.weekdayBitmap.getHeight()) / 2);
            int dateWidth = bitmaps.dateCardBitmap.getWidth();
            int weekdayMonthWidth = bitmaps.weekdayMonthCardBitmap.getWidth();
            int startX = (AppSettings.getInstance().screenWidth - ((weekdayMonthWidth * 2) + dateWidth)) / 2;
            if (compact) {
                startX = AppSettings.getInstance().caseBgX + bitmaps.caseBitmap.getWidth() + ResourceManager.scaleDimension(30.0f);
            }
            AppSettings.getInstance().wtagLeft = startX;
            AppSettings.getInstance().tagLeft = AppSettings.getInstance().wtagLeft + weekdayMonthWidth;
            AppSettings.getInstance().monLeft = AppSettings.getInstance().tagLeft + dateWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws back to front at the current alpha, shifted by offsetX. In the showAds branch, frames
     * (with drawBorder) and then either separators or the case and date cards go first, with the
     * hour, minute and optional second bitmaps on top. Otherwise it draws the colon and then the
     * bitmaps that layoutSingleRow or layoutRow positioned. It only reads stored positions, so
     * layout must have run for the current flags.
     */
    public final void draw(Canvas canvas) {
        this.paint.setAlpha(this.alpha);
        if (AdManager.showAds) {
            if (AppSettings.getInstance().drawBorder) {
                canvas.drawBitmap(FlipFrameCache.getInstance().hourCardBitmap, (float) (this.offsetX + AppSettings.getInstance().hourLeft + 0), this.playY, this.paint);
                canvas.drawBitmap(FlipFrameCache.getInstance().minuteCardBitmap, (float) (this.offsetX + AppSettings.getInstance().minLeft + 0), this.nextY, this.paint);
                if (AppSettings.getInstance().showSeconds) {
                    // The second's frame is drawn 4 px left of secLeft.
                    canvas.drawBitmap(FlipFrameCache.getInstance().secondCardBitmap, (float) ((this.offsetX + AppSettings.getInstance().secLeft + 0) - 4), this.stopY, this.paint);
                }
            }
            // Separators are skipped when the case is shown. The case layouts set no separator
            // positions.
            if (AppSettings.getInstance().showSeparator && !AppSettings.getInstance().showCase) {
                canvas.drawBitmap(FlipFrameCache.getInstance().colonBitmap, (float) (this.offsetX + AppSettings.getInstance().sep0Left), (float) AppSettings.getInstance().sep0Top, this.paint);
                if (AppSettings.getInstance().showSeconds) {
                    canvas.drawBitmap(FlipFrameCache.getInstance().secondColonBitmap, (float) (this.offsetX + AppSettings.getInstance().sep1Left), (float) AppSettings.getInstance().sep1Top, this.paint);
                }
            }
            if (AppSettings.getInstance().showCase) {
                canvas.drawBitmap(FlipFrameCache.getInstance().caseBitmap, (float) (this.offsetX + AppSettings.getInstance().caseBgX), (float) AppSettings.getInstance().caseBgY, this.paint);
                if (AppSettings.getInstance().showDate) {
                    canvas.drawBitmap(FlipFrameCache.getInstance().weekdayMonthCardBitmap, (float) (this.offsetX + AppSettings.getInstance().wtagLeft), (float) AppSettings.getInstance().randWtagTop, this.paint);
                    // The weekday's x is shifted by half its width difference to dateBitmap. With
                    // date 80 and weekday 60, it lands 10 right of wtagLeft. The month bitmap
                    // below uses the same rule.
                    canvas.drawBitmap(FlipFrameCache.getInstance().weekdayBitmap, (float) (this.offsetX + AppSettings.getInstance().wtagLeft + ((this.bitmaps.dateBitmap.getWidth() - this.bitmaps.weekdayBitmap.getWidth()) / 2)), (float) AppSettings.getInstance().wtagTop, this.paint);
                    canvas.drawBitmap(FlipFrameCache.getInstance().dateCardBitmap, (float) (this.offsetX + AppSettings.getInstance().tagLeft), (float) AppSettings.getInstance().randTagTop, this.paint);
                    // The date bitmap is drawn at tagLeft with no horizontal shift.
                    canvas.drawBitmap(FlipFrameCache.getInstance().dateBitmap, (float) (this.offsetX + AppSettings.getInstance().tagLeft), (float) AppSettings.getInstance().tagTop, this.paint);
                    canvas.drawBitmap(FlipFrameCache.getInstance().weekdayMonthCardBitmap, (float) (this.offsetX + AppSettings.getInstance().monLeft), (float) AppSettings.getInstance().randWtagTop, this.paint);
                    canvas.drawBitmap(FlipFrameCache.getInstance().monthBitmap, (float) (this.offsetX + AppSettings.getInstance().monLeft + ((this.bitmaps.dateBitmap.getWidth() - this.bitmaps.monthBitmap.getWidth()) / 2)), (float) AppSettings.getInstance().monTop, this.paint);
                }
            }
            canvas.drawBitmap(FlipFrameCache.getInstance().hourBitmap, (float) (this.offsetX + AppSettings.getInstance().hourLeft + 0), (float) AppSettings.getInstance().hourTop, this.paint);
            canvas.drawBitmap(FlipFrameCache.getInstance().minuteBitmap, (float) (this.offsetX + AppSettings.getInstance().minLeft + 0), (float) AppSettings.getInstance().minTop, this.paint);
            if (AppSettings.getInstance().showSeconds) {
                canvas.drawBitmap(FlipFrameCache.getInstance().secondBitmap, (float) (this.offsetX + AppSettings.getInstance().secLeft + 0), (float) AppSettings.getInstance().secTop, this.paint);
                return;
            }
            return;
        }
        // The colon goes under the digits. secondaryBitmap shares hourTop, and hourTensBitmap
        // shares minTop.
        canvas.drawBitmap(FlipFrameCache.getInstance().colonBitmap, (float) (this.offsetX + AppSettings.getInstance().sep0Left), (float) AppSettings.getInstance().sep0Top, this.paint);
        canvas.drawBitmap(FlipFrameCache.getInstance().hourBitmap, (float) (this.offsetX + AppSettings.getInstance().hourLeft), (float) AppSettings.getInstance().hourTop, this.paint);
        canvas.drawBitmap(FlipFrameCache.getInstance().secondaryBitmap, (float) (this.offsetX + AppSettings.getInstance().hour01Left), (float) AppSettings.getInstance().hourTop, this.paint);
        canvas.drawBitmap(FlipFrameCache.getInstance().minuteBitmap, (float) (this.offsetX + AppSettings.getInstance().minLeft), (float) AppSettings.getInstance().minTop, this.paint);
        canvas.drawBitmap(FlipFrameCache.getInstance().hourTensBitmap, (float) (this.offsetX + AppSettings.getInstance().min01Left), (float) AppSettings.getInstance().minTop, this.paint);
        // This pair is drawn only with showSeconds, at the secLeft and sec01Left that layoutRow
        // computes. layoutSingleRow sets neither.
        if (AppSettings.getInstance().showSeconds) {
            canvas.drawBitmap(FlipFrameCache.getInstance().secondBitmap, (float) (this.offsetX + AppSettings.getInstance().secLeft), (float) AppSettings.getInstance().secTop, this.paint);
            canvas.drawBitmap(FlipFrameCache.getInstance().minuteTensBitmap, (float) (this.offsetX + AppSettings.getInstance().sec01Left), (float) AppSettings.getInstance().secTop, this.paint);
        }
    }
}

/*
 * Holds one shared set of bitmaps for a flip-style clock face and moves them toward the current
 * time one frame at a time. updateTime reads the wall clock into the target offsets in the shared
 * FrameState. updateFrames then steps each shown position one frame toward its offset, decodes the
 * bitmap for the new frame, and reports whether anything changed through the dirty flag.
 * loadBitmaps fills the fields with frame 0 and resets every position. reloadFrames decodes again
 * at the current positions and runs when needsReload is set. AdManager.showAds picks between two
 * layouts, and each layout writes a different subset of the bitmap fields; loadBackground
 * separately scales a configured image to the screen and caches it as a PNG.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Callers read the bitmap fields directly. Most are written only in one AdManager.showAds branch,
 * so a field left unset by the active branch keeps whatever it held before.
 */
public final class FlipFrameCache {
    /**
     * Created on the first getInstance call and reused from then on.
     */
    private static FlipFrameCache instance = null;

    public Bitmap backgroundBitmap;
    /**
     * The shared FrameState. Each offset field is the target frame computed from the clock, and
     * the matching pos field is the frame on screen now; updateTime writes offsets, and
     * updateFrames moves positions toward them.
     */
    public final FrameState timeState;
    /**
     * Set by resetFrames and by every bitmap change in updateFrames, which returns it but never
     * sets it back to false; a caller has to clear it after drawing.
     */
    public boolean dirty;
    /**
     * Wall-clock milliseconds of the last update updateTime accepted; it drives the 200 ms
     * throttle and the parity test for the blinking colon.
     */
    public long lastUpdateMillis;
    /**
     * Passed to the big, large and frame image lookups for hours and minutes so they use the
     * alternate image set; second frames are looked up without it.
     */
    public boolean useSecondaryFrames;

    public Bitmap colonBitmap;
    public Bitmap weekdayBitmap;

    public Bitmap dateBitmap;

    public Bitmap monthBitmap;
    public Bitmap weekdayMonthCardBitmap;
    public Bitmap dateCardBitmap;
    public Bitmap hourCardBitmap;

    public Bitmap caseBitmap;
    public Bitmap secondaryBitmap;

    public Bitmap hourBitmap;

    public Bitmap secondColonBitmap;
    public Bitmap hourTensBitmap;
    public Bitmap minuteBitmap;
    public Bitmap minuteTensBitmap;

    public Bitmap secondCardBitmap;
    public Bitmap secondBitmap;
    public Bitmap minuteCardBitmap;
    public boolean stateFlag;
    /**
     * When true, the next updateFrames call runs reloadFrames first and then clears this flag.
     */
    public boolean needsReload;
    /**
     * While true, updateTime returns at once, even when a refresh is forced, so offsets stop
     * moving and updateFrames has nothing new to step toward.
     */
    public boolean paused;

    /**
     * A single calendar reused by each updateTime call, set to lastUpdateMillis before any field
     * is read.
     */
    final Calendar calendar;
    /**
     * The Monday-first weekday computed in updateTime, 0 for Monday through 6 for Sunday.
     */
    int dayOfWeekIndex;
    /**
     * Scratch value for the next frame in updateFrames. Each block overwrites it before use, so it
     * carries nothing from one field to the next.
     */
    int frameIndex;
    /**
     * frameWidth, frameHeight and sampleDivisor start at zero and are filled from the screen
     * settings by loadBackground the first time any of them is still zero.
     */
    private int frameHeight;
    private int frameWidth;
	private int sampleDivisor;

    private FlipFrameCache() {
        timeState = FrameState.getInstance();
        dirty = false;
        lastUpdateMillis = 0L;
        useSecondaryFrames = false;
        calendar = GregorianCalendar.getInstance();
        stateFlag = false;
        needsReload = false;
        paused = false;
        frameIndex = 0;
    }

    /**
     * Returns the shared instance, building it on first use.
     */
    public static FlipFrameCache getInstance() {
        if (instance == null)
            instance = new FlipFrameCache();
        return instance;
    }

    /**
     * Sets every field to frame 0 for the current layout and then resets all positions to match.
     * Calling it again reads AdManager and AppSettings anew, so changed settings pick other
     * images.
     */
    public final void loadBitmaps(Resources resources) {
        // Stored first because every decode below reads skin.resources whenever
        // skin.overrideResources is null.
        ResourceManager.getInstance().resources = resources;
        if (AdManager.showAds) {
            final KnownApps skin = ResourceManager.getInstance();
            // Each decode of this form uses skin.overrideResources when it is set and falls back
            // to skin.resources otherwise.
            this.caseBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, KnownApps.background320Id, KnownApps.fullOptions);

            // mode12h selects the large image set for hours; otherwise the big image set is used.
            if (AppSettings.getInstance().mode12h) {
                this.hourBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getLargeImageId(0, this.useSecondaryFrames), KnownApps.fullOptions);
            } else {
                this.hourBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getBigImageId(0, this.useSecondaryFrames), KnownApps.fullOptions);
            }
        } else {
            // Without AdManager.showAds, each time field is drawn from two bitmaps: a small frame
            // for the pos counter and a full frame for the posB counter.
            this.hourBitmap = ResourceManager.getInstance().getSmallFrameBitmap(0, false);
            this.secondaryBitmap = ResourceManager.getInstance().getFrameBitmap(0, false);
        }

        if (AdManager.showAds) {
            this.minuteBitmap = ResourceManager.getInstance().getFrameBitmap(0, this.useSecondaryFrames);
        } else {
            this.minuteBitmap = ResourceManager.getInstance().getSmallFrameBitmap(0, false);
            this.hourTensBitmap = ResourceManager.getInstance().getFrameBitmap(0, false);
        }

        if (AdManager.showAds) {
            final KnownApps skin = ResourceManager.getInstance();
            this.secondBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getFlatImageId(0), KnownApps.fullOptions);
        } else {
            this.secondBitmap = ResourceManager.getInstance().getSmallFrameBitmap(0, true);
            this.minuteTensBitmap = ResourceManager.getInstance().getFrameBitmap(0, true);
        }

        if (AdManager.showAds) {
            final KnownApps skin = ResourceManager.getInstance();
            // Both colon slots start on the separatorOnId image, decoded with unscaledOptions
            // rather than fullOptions.
            this.colonBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.separatorOnId, KnownApps.unscaledOptions);

            this.secondColonBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.separatorOnId, KnownApps.unscaledOptions);
        } else {
            // In this layout the colon slot holds the logo. Later, in 12-hour mode, updateFrames
            // swaps it between logo and backdrop.
            this.colonBitmap = ResourceManager.getInstance().getLogoBitmap();
        }

        if (AdManager.showAds) {
            // Date images are loaded only when showDate is set. The weekday-month and date card
            // backgrounds come from the plain resources with default options and ignore
            // overrideResources.
            if (AppSettings.getInstance().showDate) {
                final KnownApps skin = ResourceManager.getInstance();
                this.weekdayBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, KnownApps.weekdayImageIds[0], KnownApps.fullOptions);

                this.dateBitmap = ResourceManager.getInstance().getFrameBitmap(0, true);

                this.monthBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, KnownApps.monthImageIds[0], KnownApps.fullOptions);

                this.weekdayMonthCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.weekdayMonthBackgroundId);
                this.dateCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.dateBackgroundId);
            }

            this.hourCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.hourBackgroundId);
            this.minuteCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.minuteBackgroundId);

            final KnownApps skin = ResourceManager.getInstance();
            this.secondCardBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.secondCardBackgroundId, KnownApps.unscaledOptions);
        }

        // Sets every position to 0 so it matches the frame-0 bitmaps just loaded, and marks the
        // cache dirty.
        this.resetFrames();
    }

    /**
     * Decodes every bitmap again at its current position instead of frame 0. Unlike loadBitmaps,
     * it decodes the date images whenever AdManager.showAds is set, without checking showDate, and
     * it leaves the colon bitmaps alone.
     */
    public final void reloadFrames() {

        if (AdManager.showAds) {
            if (AppSettings.getInstance().mode12h) {
                final KnownApps skin = ResourceManager.getInstance();
                this.hourBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getLargeImageId(this.timeState.hourPos, this.useSecondaryFrames), KnownApps.fullOptions);
            } else {
                final KnownApps skin = ResourceManager.getInstance();
                this.hourBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getBigImageId(this.timeState.hourPos, this.useSecondaryFrames), KnownApps.fullOptions);
            }
        } else {
            // hourPosB selects the full frame and hourPos the small one, the same pairing
            // updateFrames keeps.
            this.secondaryBitmap = ResourceManager.getInstance().getFrameBitmap(this.timeState.hourPosB, false);
            this.hourBitmap = ResourceManager.getInstance().getSmallFrameBitmap(this.timeState.hourPos, false);
        }

        if (AdManager.showAds) {
            this.minuteBitmap = ResourceManager.getInstance().getFrameBitmap(this.timeState.minutePos, this.useSecondaryFrames);
        } else {
            this.minuteBitmap = ResourceManager.getInstance().getSmallFrameBitmap(this.timeState.minutePos, false);
            this.hourTensBitmap = ResourceManager.getInstance().getFrameBitmap(this.timeState.minutePosB, false);
        }

        if (AdManager.showAds) {
            this.hourCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.hourBackgroundId);
            this.minuteCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.minuteBackgroundId);

            final KnownApps skin = ResourceManager.getInstance();
            this.secondCardBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.secondCardBackgroundId, KnownApps.unscaledOptions);

            this.dateCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.dateBackgroundId);
            this.weekdayMonthCardBitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().resources, AdManager.weekdayMonthBackgroundId);

            // dayPos and monthPos are used directly as indexes into the weekday and month id
            // arrays, so they must lie within those arrays.
            this.weekdayBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, KnownApps.weekdayImageIds[this.timeState.dayPos], KnownApps.fullOptions);

            this.dateBitmap = ResourceManager.getInstance().getFrameBitmap(this.timeState.datePos, true);

            this.monthBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, KnownApps.monthImageIds[this.timeState.monthPos], KnownApps.fullOptions);
        }

        if (AdManager.showAds) {
            final KnownApps skin = ResourceManager.getInstance();
            this.secondBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getFlatImageId(this.timeState.secondPos), KnownApps.fullOptions);
        } else {
            this.secondBitmap = ResourceManager.getInstance().getSmallFrameBitmap(this.timeState.secondPos, false);
            this.minuteTensBitmap = ResourceManager.getInstance().getFrameBitmap(this.timeState.secondPosB, false);
        }

    }

    /**
     * Moves each field at most one frame per call toward its target and returns dirty. Reaching a
     * distant target takes several calls, and each one shows an in-between frame to give the flip
     * effect.
     */
    public final boolean updateFrames() {
        if (this.needsReload) {
            this.reloadFrames();
            this.needsReload = false;
        }

        // For example, minutePos 5 and minuteOffset 8 load frame 6 and set minutePos to 6, so two
        // more calls reach 8. At the last valid frame the index wraps to 0.
        if (this.timeState.minuteOffset != this.timeState.minutePos) {
            this.frameIndex = this.timeState.minutePos + 1;
            // The wrap limit is frameCount in this layout and pageCount in the other, matching the
            // image set each one reads.
            if (AdManager.showAds) {
                if (this.frameIndex >= KnownApps.frameCount) {
                    this.frameIndex = 0;
                }
                this.minuteBitmap = ResourceManager.getInstance().getFrameBitmap(this.frameIndex, this.useSecondaryFrames);
            } else {
                if (this.frameIndex >= KnownApps.pageCount) {
                    this.frameIndex = 0;
                }
                this.minuteBitmap = ResourceManager.getInstance().getSmallFrameBitmap(this.frameIndex, false);
            }
            this.dirty = true;
            this.timeState.minutePos = this.frameIndex;
        }

        // The posB counters exist only without AdManager.showAds, and all of them wrap at
        // frameCount.
        if (!AdManager.showAds) {
            if (this.timeState.minutePosB != this.timeState.minuteOffsetB) {
                this.frameIndex = this.timeState.minutePosB + 1;
                if (this.frameIndex >= KnownApps.frameCount) {
                    this.frameIndex = 0;
                }
                this.hourTensBitmap = ResourceManager.getInstance().getFrameBitmap(this.frameIndex, false);
                this.dirty = true;
                this.timeState.minutePosB = this.frameIndex;
            }
        }

        // Seconds are stepped only when showSeconds is set; otherwise secondPos and secondPosB
        // stay where they are.
        if (AppSettings.getInstance().showSeconds) {
            if (this.timeState.secondOffset != this.timeState.secondPos) {
                this.frameIndex = this.timeState.secondPos + 1;
                if (AdManager.showAds) {
                    if (this.frameIndex >= KnownApps.frameCount) {
                        this.frameIndex = 0;
                    }

                    final KnownApps skin = ResourceManager.getInstance();
                    this.secondBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getFlatImageId(this.frameIndex), KnownApps.fullOptions);
                } else {
                    if (this.frameIndex >= KnownApps.pageCount) {
                        this.frameIndex = 0;
                    }
                    this.secondBitmap = ResourceManager.getInstance().getSmallFrameBitmap(this.frameIndex, true);
                }

                this.dirty = true;
                this.timeState.secondPos = this.frameIndex;
            }

            if (!AdManager.showAds) {
                if (this.timeState.secondPosB != this.timeState.secondOffsetB) {
                    this.frameIndex = this.timeState.secondPosB + 1;
                    if (this.frameIndex >= KnownApps.frameCount) {
                        this.frameIndex = 0;
                    }
                    this.minuteTensBitmap = ResourceManager.getInstance().getFrameBitmap(this.frameIndex, true);
                    this.dirty = true;
                    this.timeState.secondPosB = this.frameIndex;
                }
            }
        }

        // The hour wrap limit depends on the layout and, with AdManager.showAds, on 12- or 24-hour
        // mode: hour12FrameCount, hour24FrameCount or pageCount.
        if (this.timeState.hourOffset != this.timeState.hourPos) {
            this.frameIndex = this.timeState.hourPos + 1;
            if (AdManager.showAds) {
                if (AppSettings.getInstance().mode12h) {
                    if (this.frameIndex >= KnownApps.hour12FrameCount) {
                        this.frameIndex = 0;
                    }
                    final KnownApps skin = ResourceManager.getInstance();
                    this.hourBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getLargeImageId(this.frameIndex, this.useSecondaryFrames), KnownApps.fullOptions);
                } else {
                    if (this.frameIndex >= KnownApps.hour24FrameCount) {
                        this.frameIndex = 0;
                    }
                    final KnownApps skin = ResourceManager.getInstance();
                    this.hourBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getBigImageId(this.frameIndex, this.useSecondaryFrames), KnownApps.fullOptions);
                }
            } else {
                if (this.frameIndex >= KnownApps.pageCount) {
                    this.frameIndex = 0;
                }
                this.hourBitmap = ResourceManager.getInstance().getSmallFrameBitmap(this.frameIndex, false);
            }
            this.dirty = true;
            this.timeState.hourPos = this.frameIndex;
        }

        if (!AdManager.showAds) {
            if (this.timeState.hourOffsetB != this.timeState.hourPosB) {
                this.frameIndex = this.timeState.hourPosB + 1;
                if (this.frameIndex >= KnownApps.frameCount) {
                    this.frameIndex = 0;
                }
                this.secondaryBitmap = ResourceManager.getInstance().getFrameBitmap(this.frameIndex, false);
                this.dirty = true;
                this.timeState.hourPosB = this.frameIndex;
                // In 12-hour mode the colon slot shows the logo for AM and the backdrop for PM. It
                // is picked only when hourPosB changes, so an isAm change alone has no effect
                // until the next hour step.
                if (AppSettings.getInstance().mode12h) {
                    if (this.timeState.isAm) {
                        this.colonBitmap = ResourceManager.getInstance().getLogoBitmap();
                    } else {
                        this.colonBitmap = ResourceManager.getInstance().getBackdropBitmap();
                    }
                }
            }
        }

        if (AppSettings.getInstance().showDate) {
            // Unlike the time fields, date fields jump to their target in a single call. The
            // offset becomes an array index, so it must lie within weekdayImageIds.
            if (this.timeState.dayOffset != this.timeState.dayPos) {
                this.timeState.dayPos = this.timeState.dayOffset;
                final KnownApps skin = ResourceManager.getInstance();
                this.weekdayBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, KnownApps.weekdayImageIds[this.timeState.dayPos], KnownApps.fullOptions);
                this.dirty = true;
            }
            if (this.timeState.dateOffset != this.timeState.datePos) {
                this.timeState.datePos = this.timeState.dateOffset;
                this.dateBitmap = ResourceManager.getInstance().getFrameBitmap(this.timeState.datePos, true);
                this.dirty = true;
            }
            // monthPos indexes monthImageIds directly, so monthOffset must lie within that array.
            if (this.timeState.monthOffset != this.timeState.monthPos) {
                this.timeState.monthPos = this.timeState.monthOffset;
                final KnownApps skin = ResourceManager.getInstance();
                this.monthBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, KnownApps.monthImageIds[this.timeState.monthPos], KnownApps.fullOptions);
                this.dirty = true;
            }
        }

        // Switch between the two colon frames on even and odd seconds
        if (AdManager.showAds && AppSettings.getInstance().blinking && AppSettings.getInstance().showSeparator) {
            // Parity of the last update's whole seconds picks the colon frame: 4500 ms gives 4,
            // which is even, so separatorOnId; 5500 ms gives 5, so separatorOffId. The colon
            // only changes as updateTime advances lastUpdateMillis.
            if (this.lastUpdateMillis / 1000L % 2L == 0L) {
                final KnownApps skin = ResourceManager.getInstance();
                this.colonBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.separatorOnId, KnownApps.unscaledOptions);
                this.secondColonBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.separatorOnId, KnownApps.unscaledOptions);
            } else {
                final KnownApps skin = ResourceManager.getInstance();
                this.colonBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.separatorOffId, KnownApps.unscaledOptions);
                this.secondColonBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.separatorOffId, KnownApps.unscaledOptions);
            }
        }

        // True if this call or any earlier one set dirty and no caller has cleared it since.
        return this.dirty;
    }

    /**
     * Turns the clock reading into target offsets and wrapped positions; it changes no bitmaps,
     * since updateFrames does that. Without forceRefresh it runs at most once every 200 ms.
     */
    public final void updateTime(boolean forceRefresh) {
        if (this.paused) {
            return;
        }

        if (!forceRefresh) {
            final long now = System.currentTimeMillis();
            // With lastUpdateMillis 10000 and now 10150, the gap of 150 is under 200, so the call
            // returns without changes.
            if (now - this.lastUpdateMillis < 200L) {
                return;
            }
        }

        // A new reading is taken because the forced path never read the clock above.
        this.lastUpdateMillis = System.currentTimeMillis();
        this.calendar.setTimeInMillis(this.lastUpdateMillis);

        if (AppSettings.getInstance().showSeconds) {
            if (AdManager.showAds) {
                // SECOND (0 to 59) is scaled by baseDelay: 30 s gives 30 × baseDelay.
                this.timeState.secondOffset = this.calendar.get(Calendar.SECOND) * AdManager.baseDelay;
                // Seconds pass false for the refresh flag even on a forced update, while minutes
                // and hours below pass forceRefresh through.
                this.timeState.secondPos = CounterMath.wrapPosition(this.timeState.secondPos, this.timeState.secondOffset, KnownApps.frameCount, false, false);
            } else {
                // Without AdManager.showAds each time value feeds two counters: scaledOffset with
                // 1 for pos, which wraps at pageCount, and with 0 for posB, which wraps at
                // frameCount.
                this.timeState.secondOffset = CounterMath.scaledOffset(this.calendar.get(Calendar.SECOND), 1);
                this.timeState.secondPos = CounterMath.wrapPosition(this.timeState.secondPos, this.timeState.secondOffset, KnownApps.pageCount, false, false);
                this.timeState.secondOffsetB = CounterMath.scaledOffset(this.calendar.get(Calendar.SECOND), 0);
                this.timeState.secondPosB = CounterMath.wrapPosition(this.timeState.secondPosB, this.timeState.secondOffsetB, KnownApps.frameCount, false, false);
            }
        }

        if (AppSettings.getInstance().showDate) {
            // DAY_OF_WEEK, Sunday 1 to Saturday 7, is remapped to a Monday-first
            // index: Monday 2 becomes 0, Saturday 7 becomes 5, Sunday 1 becomes 6.
            this.dayOfWeekIndex = this.calendar.get(Calendar.DAY_OF_WEEK);
            switch (this.dayOfWeekIndex) {
                case Calendar.SUNDAY:
                    this.dayOfWeekIndex = 6;
                    break;
                default:
                    this.dayOfWeekIndex -= 2;
                    break;
            }

            // Monday gives an offset of 0 and Sunday gives 6 × baseDelay. updateFrames uses this
            // value as an index into weekdayImageIds.
            this.timeState.dayOffset = this.dayOfWeekIndex * AdManager.baseDelay;
            // DAY_OF_MONTH starts at 1, so the offset is never 0.
            this.timeState.dateOffset = this.calendar.get(Calendar.DAY_OF_MONTH) * AdManager.baseDelay;

            if (AdManager.showAds) {
                // MONTH is zero-based (January is 0). Only ads mode scales it by
                // baseDelay.
                this.timeState.monthOffset = this.calendar.get(Calendar.MONTH) * AdManager.baseDelay;
            } else {
                // Here the month stays the raw 0 to 11 value, which updateFrames uses directly as
                // an index into monthImageIds.
                this.timeState.monthOffset = this.calendar.get(Calendar.MONTH);
            }
        }

        if (AdManager.showAds) {
            // HOUR_OF_DAY (0 to 23) is used even in 12-hour mode.
            this.timeState.minuteOffset = this.calendar.get(Calendar.MINUTE) * AdManager.baseDelay;
            this.timeState.minutePos = CounterMath.wrapPosition(this.timeState.minutePos, this.timeState.minuteOffset, KnownApps.frameCount, forceRefresh, false);

            // The hour position wraps at hour24FrameCount here in both 12- and 24-hour mode.
            this.timeState.hourOffset = this.calendar.get(Calendar.HOUR_OF_DAY) * AdManager.baseDelay;
            this.timeState.hourPos = CounterMath.wrapPosition(this.timeState.hourPos, this.timeState.hourOffset, KnownApps.hour24FrameCount, forceRefresh, false);
        } else {
            this.timeState.minuteOffset = CounterMath.scaledOffset(this.calendar.get(Calendar.MINUTE), 1);
            this.timeState.minutePos = CounterMath.wrapPosition(this.timeState.minutePos, this.timeState.minuteOffset, KnownApps.pageCount, forceRefresh, false);

            this.timeState.minuteOffsetB = CounterMath.scaledOffset(this.calendar.get(Calendar.MINUTE), 0);
            this.timeState.minutePosB = CounterMath.wrapPosition(this.timeState.minutePosB, this.timeState.minuteOffsetB, KnownApps.frameCount, forceRefresh, false);

            // Hour uses the same two-counter split as minutes and seconds, with scaledOffset 1 for
            // hourPos and 0 for hourPosB.
            this.timeState.hourOffset = CounterMath.scaledOffset(this.calendar.get(Calendar.HOUR_OF_DAY), 1);
            this.timeState.hourPos = CounterMath.wrapPosition(this.timeState.hourPos, this.timeState.hourOffset, KnownApps.pageCount, forceRefresh, false);

            this.timeState.hourOffsetB = CounterMath.scaledOffset(this.calendar.get(Calendar.HOUR_OF_DAY), 0);
            this.timeState.hourPosB = CounterMath.wrapPosition(this.timeState.hourPosB, this.timeState.hourOffsetB, KnownApps.frameCount, forceRefresh, false);
        }
    }

    /**
     * Zeroes every shown position but leaves the offsets alone. The next updateFrames calls then
     * flip each time field forward from frame 0 to its target, while the date fields jump straight
     * there.
     */
    public final void resetFrames() {
        this.timeState.hourPos = 0;
        this.timeState.minutePos = 0;
        this.timeState.hourPosB = 0;
        this.timeState.minutePosB = 0;
        this.timeState.secondPos = 0;
        this.timeState.secondPosB = 0;
        this.timeState.dayPos = 0;
        this.timeState.datePos = 0;
        this.timeState.monthPos = 0;
        this.dirty = true;
    }

    /**
     * Sets backgroundBitmap either from the cached PNG in cacheDir or by decoding and scaling
     * AppSettings.backgroundImage and writing the result to that cache. On any early return the
     * previous backgroundBitmap stays.
     */
    public final void loadBackground(String cacheDir, boolean forceReload) {
        // All three values come from the screen settings, and sampleDivisor takes the screen
        // width, which bounds downsampling below.
        if ((this.frameWidth == 0) || (this.frameHeight == 0) || (this.sampleDivisor == 0)) {
            this.frameWidth = AppSettings.getInstance().screenWidth;
            this.frameHeight = AppSettings.getInstance().screenHeight;
            this.sampleDivisor = AppSettings.getInstance().screenWidth;
        }

        // Without a cached copy, scale the configured image and cache the result
        if ((cacheDir == null) || forceReload || !new File(cacheDir + "/aniFlipBg.png").isFile()) {
            // When the configured image file is absent, nothing changes.
            if (!new File(AppSettings.backgroundImage).isFile()) {
            } else {
                Bitmap source;
                // Decoding tries halfOptions, then default options, then quarterOptions, each only
                // when the previous one throws or runs out of memory; a null result does not move
                // on to the next try.
                try {
                    source = BitmapFactory.decodeFile(AppSettings.backgroundImage, KnownApps.halfOptions);
                } catch (Exception | OutOfMemoryError e) {
                    source = null;
                    try {
                        source = BitmapFactory.decodeFile(AppSettings.backgroundImage, null);
                    } catch (Exception | OutOfMemoryError e2) {
                        try {
                            source = BitmapFactory.decodeFile(AppSettings.backgroundImage, KnownApps.quarterOptions);
                        } catch (Exception | OutOfMemoryError e3) {
                            source = null;
                        }
                    }
                }

                // A decode that yields null or an empty image ends the call before any scaling.
                if ((source == null) || (source.getHeight() == 0) || (source.getWidth() == 0)) {
                    return;
                }

                try {
                    // scaleBackground stretches to the full frame and ignores aspect ratio. Otherwise the
                    // height is matched and the ratio kept: a 1000×2000 source with frameHeight
                    // 1600 scales by 0.8 to 800×1600.
                    if (AppSettings.getInstance().scaleBackground) {
                        try {
                            this.backgroundBitmap = Bitmap.createScaledBitmap(source, this.frameWidth, this.frameHeight, true);
                        } catch (IllegalArgumentException e) {
                            return;
                        }
                    } else {
                        // The scale is computed in float so that heights larger than frameHeight
                        // give a fraction instead of 0.
                        final float scale = (float) this.frameHeight / source.getHeight();
                        this.backgroundBitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scale), this.frameHeight, true);
                    }
                } catch (OutOfMemoryError e) {

                    // Decode a downsampled copy until one succeeds or the sample size passes the
                    // image's width
                    BitmapFactory.Options options;
                    // Zero makes the first pass take its size from the image width alone.
                    int sampleSize = 0;
                    do {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // This decode only fills options.outWidth and related bounds; it returns
                        // no pixels.
                        source = BitmapFactory.decodeFile(AppSettings.backgroundImage, options);
                        // The integer division runs before Math.ceil, so ceil changes nothing.
                        // With outWidth 4000 and sampleDivisor 1080, 4000 / 2160 is 1, giving 2.
                        // Widths under twice sampleDivisor give 0, so the first pass uses 1 and the
                        // image is not downsampled. Each later pass at least doubles the size.
                        sampleSize = Math.max(Math.max(1, 2 * sampleSize), 2 * (int) (Math.ceil(options.outWidth / (sampleDivisor * 2))));
                        options.inJustDecodeBounds = false;

                        try {
                            // inSampleSize 2 decodes at half width and height, which cuts pixel
                            // memory about fourfold.
                            options.inSampleSize = sampleSize;
                            source = BitmapFactory.decodeFile(AppSettings.backgroundImage, options);
                        } catch (OutOfMemoryError oom) {
                            // try again on the next pass
                        }
                    } while ((source == null) && (sampleSize < options.outWidth));

                    // When every pass failed, the previous background stays in place.
                    if ((source == null) || (source.getHeight() == 0) || (source.getWidth() == 0)) {
                        return;
                    }

                    // Same two scaling modes as above, applied to the downsampled copy.
                    if (!AppSettings.getInstance().scaleBackground) {
                        final float scale = (float) this.frameHeight / source.getHeight();
                        this.backgroundBitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scale), this.frameHeight, true);
                    } else {
                        this.backgroundBitmap = Bitmap.createScaledBitmap(source, this.frameWidth, this.frameHeight, true);
                    }
                }

                try {
                    // The scaled result is written as a lossless PNG, so later calls without
                    // forceReload can decode it instead of scaling again. A failed write is
                    // printed and otherwise ignored.
                    final FileOutputStream output = new FileOutputStream(cacheDir + "/aniFlipBg.png");
                    this.backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // The cached copy is decoded with default options and is not scaled again, because
                // it was stored already sized for the screen.
                this.backgroundBitmap = BitmapFactory.decodeFile(cacheDir + "/aniFlipBg.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Runs a live wallpaper that draws a flip-style clock through a rendering engine. Service creation
 * sets up the shared scale, settings and resources that the engine then reads. Each engine loads
 * bitmaps and applies settings from its preferences, and reloads them whenever a preference
 * changes. While the wallpaper is visible, a handler loop calls refresh, which advances the frame
 * cache, draws one frame and reposts itself. Offset changes move and fade the clock across
 * homescreens, and touches either drag the clock in drag mode or open the launcher activity.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

/**
 * Holds the handler shared by every engine's redraw loop and the time of the last drawn frame,
 * which drawFrame compares against the frame cache's update time.
 */
public abstract class BaseWallpaperService extends WallpaperService {
    private final Handler handler = new Handler();
    long pendingTime = 0;
    public long lastDrawTime = 0;

    // lifecycle ----------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate() {
        super.onCreate();

        // Display metrics are read before any engine exists, so the scale and settings singletons
        // are ready when the engine constructor asks for them.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        ResourceManager.setScale(metrics.density);
        // Creates the settings singleton with the screen size and a size of 30 scaled by display
        // density; the later argument-free getInstance calls return this same instance.
        AppSettings.getInstance(display.getWidth(), display.getHeight(), (int) (30 * ResourceManager.getScale()));

        // The 12-hour flag follows the device's 24-hour setting.
        AppSettings.getInstance().mode12h = !DateFormat.is24HourFormat(this);

        ResourceManager.getInstance().resources = getResources();

        LauncherActivity.settingsHidden = false;
    }

    /**
     * Supplies the resources the frame cache loads its bitmaps from, both in the engine
     * constructor and after every preference change.
     */
    public abstract Resources provideResources();

    @Override
    public void onDestroy() {
        super.onDestroy();

        LauncherActivity.settingsHidden = true;
    }

    @Override
    public Engine onCreateEngine() {
        // Each new engine clears the flag that onDestroy sets.
        LauncherActivity.settingsHidden = false;

        return new WallpaperEngine();
    }

    // wallpaper engine ---------------------------------------------------------------------------------------------------------

    final class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        protected SharedPreferences prefs;

        boolean visible;
        long frameTime;

        SurfaceHolder surfaceHolder;
        Canvas canvas;

        FlipFrameCache frameCache;
        ControlBarRenderer controlBar;
        AppSettings settings;

        /**
         * Registers for preference changes first, then loads bitmaps and calls the change handler
         * with a null key, so settings and skin resources are applied once up front while the
         * background-image branch is skipped.
         */
        WallpaperEngine() {
            prefs = BaseWallpaperService.this.getSharedPreferences(AdManager.prefsName, MODE_PRIVATE);
            prefs.registerOnSharedPreferenceChangeListener(this);

            frameCache = FlipFrameCache.getInstance();
            controlBar = ControlBarRenderer.getInstance();

            frameCache.loadBitmaps(provideResources());

            settings = AppSettings.getInstance();
            onSharedPreferenceChanged(prefs, null);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            // Touch events are needed for drag mode and for tap-to-open in onTouchEvent.
            this.setTouchEventsEnabled(true);

            frameCache.resetFrames();

            if (isPreview()) {
                // In preview the clock is not shifted by homescreen offset.
                ControlBarRenderer.getInstance().offsetX = 0;
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Settings get the cache directory path when the context and directory exist, else
            // null.
            if (getApplicationContext() != null && getApplicationContext().getCacheDir() != null) {
                settings.load(sharedPreferences, getApplicationContext().getCacheDir().getAbsolutePath());
            } else {
                settings.load(sharedPreferences, null);
            }

            // load the resources of the skin package
            KnownApps resourceHolder = ResourceManager.getInstance();
            String skinPackage = AppSettings.themePackage;
            PackageManager packageManager = getPackageManager();
            try {
                AppSettings.themePackage = skinPackage;
                // Looks up the skin package's resources; any exception, such as the package not
                // being installed, falls through to the catch.
                resourceHolder.overrideResources = packageManager.getResourcesForApplication(skinPackage);
                KnownApps.fullOptions.inScaled = false;
            } catch (Exception e) {
                // Any failure to get the skin package's resources leaves overrideResources null.
                resourceHolder.overrideResources = null;
            }

            // Frames are reset and bitmaps reloaded on every preference change, since any setting
            // may alter what is drawn.
            frameCache.resetFrames();

            // reload bitmaps
            frameCache.loadBitmaps(provideResources());

            // A new background image picks the draw mode: -1 draws the bitmap if it loaded, 1
            // falls back to the gradient. Committing the mode may call this listener again with
            // key "draw_gradient_mode", which reloads settings and bitmaps but skips this branch.
            if ("background_image".equals(key)) {
                FlipFrameCache.getInstance().loadBackground(getApplicationContext().getCacheDir().getAbsolutePath(), true);

                if (FlipFrameCache.getInstance().backgroundBitmap != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("draw_gradient_mode", "-1");
                    AppSettings.getInstance().gradientMode = -1;
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("draw_gradient_mode", "1");
                    AppSettings.getInstance().gradientMode = 1;
                    editor.commit();
                }
            }
        }

        @Override
        public void onDestroy() {
            // ensure no update callbacks are pending
            handler.removeCallbacks(drawRunnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);

            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            this.visible = visible;
            controlBar.updateGradient();

            if (visible) {
                LauncherActivity.settingsHidden = false;
                frameCache.paused = false;

                // With forceFlip set, the time is updated with force on becoming visible;
                // refresh(true) then skips its own unforced time update.
                if ((AppSettings.getInstance()).forceFlip) {
                    frameCache.updateTime(true);
                }

                refresh(true);
            } else {
                // Hidden wallpapers stop redrawing until visible again.
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            // Compact layout is used when the surface is wider than tall, and layout is redone
            // only when that state changes.
            boolean compact = width > height;
            if (ControlBarRenderer.getInstance().compact != compact) {
                ControlBarRenderer.getInstance().compact = compact;
                ControlBarRenderer.getInstance().layout(false);
            }

            refresh(false);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            refresh(false);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);

            // Clearing visible stops refresh from reposting if a callback is already running.
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        long lastTapTime = 0;
        /**
         * touchStartX and touchStartY are -1 when no drag is in progress; dragStartX and
         * dragStartY keep the clock position at drag start.
         */
        int touchStartX = -1;
        int touchStartY = -1;
        int dragStartX = -1;
        int dragStartY = -1;

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            boolean requestRender = false;

            // With transparency on, the control bar is fully opaque near the centre page and fades
            // towards the edges. For xOffset 0.75, |0.25|/0.5 = 0.5, 0.5^0.3 is about 0.812, and
            // 255 - 207.1 rounds to alpha 48; at xOffset 1 alpha is 0.
            if ((AppSettings.getInstance()).transparency) {
                if (xOffset < 0.51f && xOffset > 0.49f || xOffset == 0) {
                    ControlBarRenderer.getInstance().alpha = 255;
                } else {
                    ControlBarRenderer.getInstance().alpha = (int) Math.round(255 - Math.pow(Math.abs(xOffset - 0.5f) / 0.5f, 0.3) * 255);
                }

                requestRender = true;
            } else if (ControlBarRenderer.getInstance().alpha != 255) {
                ControlBarRenderer.getInstance().alpha = 255;
                requestRender = true;
            }

            // Outside preview, when the homescreen moves or the background is not scaled, the
            // clock follows the scroll. With 5 homescreens, width 1080 and xPixels -1080, the
            // integer 5/2 is 2, so 4 * (540 - 1080) gives offsetX -2160.
            if (!isPreview() && ((AppSettings.getInstance()).moveHomescreen || !(AppSettings.getInstance()).scaleBackground)) {
                if ((AppSettings.getInstance()).homescreenCount > 1) {
                    ControlBarRenderer.getInstance().offsetX = ((AppSettings.getInstance()).homescreenCount - 1) * ((AppSettings.getInstance()).screenWidth / ((AppSettings.getInstance()).homescreenCount / 2) + xPixels);
                } else {
                    // With a single homescreen the factor count - 1 is zero, so offsetX becomes 0.
                    ControlBarRenderer.getInstance().offsetX = ((AppSettings.getInstance()).homescreenCount - 1) * ((AppSettings.getInstance()).screenWidth + xPixels);
                }

                if (AdManager.adsShown) {
                    ControlBarRenderer.getInstance();
                }

                requestRender = true;
            } else if (ControlBarRenderer.getInstance().offsetX != 0) {
                ControlBarRenderer.getInstance().offsetX = 0;
                requestRender = true;
            }

            if (requestRender) {
                // Only offset changes that alter alpha or offsetX force a redraw, bypassing the
                // dirty and time checks in drawFrame.
                drawFrame(true);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (settings.dragMode) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press starts a drag only when no other drag is in progress; a second press
                    // before release clears the selection instead.
                    if (touchStartX == -1) {
                        if (this.isTouchInside(event)) {
                            // selectedIndex ≥ 0 marks an active drag target, −1 none.
                            settings.selectedIndex = 1;

                            // The drag moves the case when it is shown, otherwise the hour
                            // position.
                            if (settings.showCase) {
                                dragStartX = settings.caseBgX;
                                dragStartY = settings.caseBgY;
                            } else {
                                dragStartX = settings.hourLeft;
                                dragStartY = settings.hourTop;
                            }
                        } else {
                            settings.selectedIndex = -1;
                            dragStartX = -1;
                            dragStartY = -1;
                        }
                    } else {
                        settings.selectedIndex = -1;
                        dragStartX = -1;
                        dragStartY = -1;
                    }

                    if (settings.selectedIndex >= 0) {
                        touchStartX = (int) event.getX();
                        touchStartY = (int) event.getY();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (settings.selectedIndex >= 0) {
                        // Positions are the start position plus the finger's total movement since
                        // the press, not a per-event delta, so rounding does not accumulate.
                        int dX = (int) event.getX() - touchStartX;
                        int dY = (int) event.getY() - touchStartY;

                        // Frame updates are paused while dragging and resume on a later tap
                        // release or when the wallpaper becomes visible.
                        frameCache.paused = true;

                        if (settings.showCase) {
                            settings.caseBgX = dragStartX + dX;
                            settings.caseBgY = dragStartY + dY;
                        } else {
                            settings.hourLeft = dragStartX + dX;
                            settings.hourTop = dragStartY + dY;
                        }

                        controlBar.layout(true);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (settings.selectedIndex >= 0) {
                        // The new position is saved only if a drag was active; the touch start is
                        // reset either way so the next press can begin a drag.
                        settings.save(prefs);
                    }

                    touchStartX = -1;
                    touchStartY = -1;
                }
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (this.isTouchInside(event)) {
                        // A tap inside the clock only records its time when touchHome is set and
                        // the bar is faded, or when doubleTap is on and at least flipDelay ms
                        // passed since the last tap. Otherwise the launcher opens, so with
                        // doubleTap a second tap within flipDelay opens it.
                        if ((AppSettings.getInstance()).touchHome && ControlBarRenderer.getInstance().alpha != 255 || settings.doubleTap && (!settings.doubleTap || System.currentTimeMillis() - lastTapTime >= (AppSettings.getInstance()).flipDelay)) {
                            lastTapTime = System.currentTimeMillis();
                        } else {
                            LauncherActivity.settingsHidden = false;

                            // A new task is needed to start an activity from a service context.
                            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                            //noinspection ResourceType
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //noinspection ResourceType
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            //noinspection ResourceType
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            startActivity(intent);
                        }
                    } else {
                        // A tap outside resets the double-tap timer.
                        lastTapTime = 0;
                    }

                    frameCache.paused = false;
                }
            }

            super.onTouchEvent(event);
        }

        private boolean isTouchInside(MotionEvent event) {
            // While shifted away from the centre page outside preview, touches never hit the
            // clock.
            if (!isPreview() && (ControlBarRenderer.getInstance().offsetX != 0)) {
                return false;
            }

            // The hit box is chosen by display mode: hour to seconds, the case bitmap, the case
            // down to the date card, or hour to minutes. Bounds use strict comparisons, so touches
            // on the exact edge miss.
            if (AdManager.showAds) {
                if ((AppSettings.getInstance()).showSeconds && !(AppSettings.getInstance()).showCase) {
                    return event.getX() > settings.hourLeft && event.getX() < settings.secLeft + frameCache.secondBitmap.getWidth() && event.getY() > settings.hourTop && event.getY() < settings.hourTop + frameCache.hourBitmap.getHeight();
                } else if ((AppSettings.getInstance()).showSeconds && (AppSettings.getInstance()).showCase && !(AppSettings.getInstance()).showDate) {
                    return event.getX() > settings.caseBgX && event.getX() < settings.caseBgX + frameCache.caseBitmap.getWidth() && event.getY() > settings.caseBgY && event.getY() < settings.caseBgY + frameCache.caseBitmap.getHeight();
                } else if ((AppSettings.getInstance()).showSeconds && (AppSettings.getInstance()).showCase && (AppSettings.getInstance()).showDate) {
                    return event.getX() > settings.caseBgX && event.getX() < settings.caseBgX + frameCache.caseBitmap.getWidth() && event.getY() > settings.caseBgY && event.getY() < settings.randTagTop + frameCache.dateCardBitmap.getHeight();
                } else {
                    return event.getX() > settings.hourLeft && event.getX() < settings.minLeft + frameCache.minuteBitmap.getWidth() && event.getY() > settings.hourTop && event.getY() < settings.hourTop + frameCache.hourBitmap.getHeight();
                }
            } else {
                // In this branch the right edge comes from the seconds or minute position plus the
                // width of a tens-digit bitmap.
                if ((AppSettings.getInstance()).showSeconds) {
                    return event.getX() > settings.hourLeft && event.getX() < settings.sec01Left + frameCache.minuteTensBitmap.getWidth() && event.getY() > settings.hourTop && event.getY() < settings.hourTop + frameCache.hourBitmap.getHeight();
                } else {
                    return event.getX() > settings.hourLeft && event.getX() < settings.min01Left + frameCache.hourTensBitmap.getWidth() && event.getY() > settings.hourTop && event.getY() < settings.hourTop + frameCache.hourBitmap.getHeight();
                }
            }
        }

        // paint --------------------------------------------------------------------------------------------------------------------

        final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run draws one frame and, while visible, schedules the next.
                refresh(false);
            }
        };

        /**
         * Remembers the last background left offset computed in drawFrame.
         */
        int lastPatternOffset = 0;

        protected void refresh(boolean force) {
            // Uses uptime because postAtTime schedules against the same clock, so the next frame
            // runs animationSpeed ms after this one began.
            frameTime = SystemClock.uptimeMillis();

            if (!force) {
                frameCache.updateTime(false);
            }

            frameCache.updateFrames();
            drawFrame(false);

            if (visible) {
                handler.postAtTime(drawRunnable, frameTime + settings.animationSpeed);
            }
        }

        @SuppressWarnings("deprecation")
        private void drawFrame(boolean force) {
            surfaceHolder = getSurfaceHolder();
            canvas = null;

            try {
                // A frame is drawn when forced, when the frame cache is dirty, or when more than
                // millisShort ms passed since the last drawn update; otherwise no canvas is
                // locked.
                if (force || frameCache.dirty || frameCache.lastUpdateMillis - lastDrawTime > AdManager.millisShort) {
                    lastDrawTime = frameCache.lastUpdateMillis;

                    canvas = surfaceHolder.lockCanvas();

                    if (canvas != null) {
                        // Drag mode paints a flat tint; otherwise a positive gradient mode paints
                        // the gradient, -1 draws the background bitmap if loaded, and anything
                        // else fills with the background colour.
                        if (settings.dragMode) {
                            canvas.drawColor(0xFFFFDDDD);
                        } else if (settings.gradientMode > 0) {
                            canvas.drawPaint(controlBar.gradientPaint);
                        } else if (settings.gradientMode == -1 && frameCache.backgroundBitmap != null) {
                            if (!(AppSettings.getInstance()).scaleBackground) {
                                // An offset of screenWidth * (count/2 + 1) is reset to 0, treating
                                // that position as the centre.
                                if (ControlBarRenderer.getInstance().offsetX == (AppSettings.getInstance()).screenWidth * ((AppSettings.getInstance()).homescreenCount / 2 + 1)) {
                                    ControlBarRenderer.getInstance().offsetX = 0;
                                }

                                canvas.drawColor(0xFF000000);

                                // diff is half the bitmap's extra width, so left = -diff centres
                                // it. A 1620-wide bitmap on a 1080 screen gives diff 270.
                                int diff = (frameCache.backgroundBitmap.getWidth() - (AppSettings.getInstance()).screenWidth) / 2;
                                int left;

                                try {
                                    left = -diff;

                                    if (ControlBarRenderer.getInstance().offsetX != 0) {
                                        // Shifts the bitmap by diff in proportion to offsetX over
                                        // screenWidth * (count/2). With 5 screens, width 1080 and
                                        // offsetX 2160 the ratio is 1.0, so left becomes -270 +
                                        // 270 = 0.
                                        left = (int) (left + diff / ((float) (AppSettings.getInstance()).screenWidth * ((AppSettings.getInstance()).homescreenCount / 2) / ControlBarRenderer.getInstance().offsetX));
                                    }
                                } catch (Exception e) {
                                    // If the proportional shift throws, the bitmap jumps by twice
                                    // diff in the direction of offsetX.
                                    if (ControlBarRenderer.getInstance().offsetX > 0) {
                                        left = diff * 2;
                                    } else {
                                        left = -diff * 2;
                                    }
                                }

                                if (lastPatternOffset != left) {
                                    if (AdManager.adsShown) {
                                    }

                                    lastPatternOffset = left;
                                }

                                canvas.drawBitmap(frameCache.backgroundBitmap, left, 0, null);
                            } else {
                                canvas.drawBitmap(frameCache.backgroundBitmap, 0, 0, null);
                            }
                        } else {
                            canvas.drawColor(settings.backgroundColor);
                        }

                        if ((AppSettings.getInstance()).moveHomescreen) {
                            if (ControlBarRenderer.getInstance().offsetX == (AppSettings.getInstance()).screenWidth * ((AppSettings.getInstance()).homescreenCount / 2 + 1)) {
                                ControlBarRenderer.getInstance().offsetX = 0;
                            }

                            // When the homescreen moves, the clock is drawn only within one screen
                            // width of centre, or always in preview.
                            if (Math.abs(ControlBarRenderer.getInstance().offsetX) < (AppSettings.getInstance()).screenWidth || isPreview()) {
                                controlBar.draw(canvas);
                            }
                        } else {
                            controlBar.draw(canvas);
                        }
                    }
                }
            } finally {
                try {
                    if (canvas != null) {
                        // The canvas is posted only if it was locked, and the finally block
                        // ensures a locked canvas is always released even if drawing throws.
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e2) {
                    // Exceptions from posting the canvas are swallowed so the redraw loop keeps
                    // running.
                    e2.getMessage();
                }
            }
        }
    }
}

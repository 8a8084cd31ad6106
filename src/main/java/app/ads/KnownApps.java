/*
 * Keeps process-wide static data: the app catalog that AppListAdapter lists, arrays of image
 * resource ids, frame counters, and BitmapFactory options that are set once in the static
 * initializer. Instances add per-skin state: the Resources objects to decode from and lazily
 * cached bitmaps. Subclasses supply the id lookups through the abstract methods, and
 * getFrameBitmap calls getImageId only when AdManager.showAds is true. The id arrays are not
 * assigned here, so they must be set before any getter indexes them. Either overrideResources or
 * resources must also be set first.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Vector;

/**
 * Represents the skin resources.
 *
 */
public abstract class KnownApps {

	public static final Vector<ThemeItem> styles = new Vector<ThemeItem>();
	
	/**
	 * Filled once in the static initializer. Its order is the order of rows in AppListAdapter.
	 */
	public static final Vector<AppEntry> apps = new Vector<AppEntry>();

	/**
	 * Image ids for the case image frames
	 */
	public static int[] imageIds, smallImageIds, largeImageIds, bigImageIds,
			altImageIds, flatImageIds, altFlatImageIds;

	/**
	 * These counts start at zero and are not changed in this class.
	 */
	public static int background320Id = 0, background480Id = 0, pageCount = 0;

	public static int frameCount = 0, hour12FrameCount = 0, hour24FrameCount = 0,
			weekdayFrameCount = 0, monthFrameCount = 0, pendingCount = 0;

	/**
	 * Bitmap options for image loading
	 */
	public static BitmapFactory.Options fullOptions = new BitmapFactory.Options();
	public static BitmapFactory.Options unscaledOptions = new BitmapFactory.Options();
	/**
	 * Sample size 2 keeps every second pixel in each direction, so a 400x400 resource decodes to
	 * 200x200. With quarterOptions it decodes to 100x100.
	 */
	public static BitmapFactory.Options halfOptions = new BitmapFactory.Options();
	public static BitmapFactory.Options quarterOptions = new BitmapFactory.Options();

	/**
	 * Collection of spare ids.
	 */
	public static int[] spareIds;

	/**
	 * Resource access and bitmaps for convenience.
	 */
	public Resources resources = null;
	/**
	 * Every decode in this class uses overrideResources when it is non-null and falls back to
	 * resources otherwise.
	 */
	public Resources overrideResources = null;
	public String packageName = null;
	/**
	 * The logo and backdrop caches are filled on first use and never cleared. Changing resources
	 * or the logo and backdrop ids later still returns the first bitmaps.
	 */
	Bitmap logoCache = null, backdropCache = null, frameCache = null;
	public Bitmap defaultBitmap = null;

	/**
	 * Bitmap indexes
	 */
	public static int[] weekdayImageIds, monthImageIds;

	/**
	 * Style index
	 */
	public static int styleIndex;

	static {
		// With inScaled false, the decoded bitmap keeps the resource's own pixel size instead of
		// being scaled for screen density.
		unscaledOptions.inScaled = false;
		fullOptions.inScaled = false;
		halfOptions.inSampleSize = 2;
		quarterOptions.inSampleSize = 4;
		
		// Entries are added in display order. The third argument is the package name that
		// AppListAdapter checks for installation, and the fourth is the free flag that picks the
		// row's badge.
		apps.add(new AppEntry("Retro Alarm FlipClock",  ResourceIds2.DrawableIds.xretro_black, "com.bralavel.it.clocksuite.retroflip", true));
		apps.add(new AppEntry("aniRolling Clock PRO",  ResourceIds2.DrawableIds.xroll_black, "com.bralavel.it.widget.animatedrollingclock", false));
		apps.add(new AppEntry("aniFlipClock PRO", ResourceIds2.DrawableIds.xflip_black, "com.bralavel.it.animated.flip", false));
		apps.add(new AppEntry("Clock Styler PRO",  ResourceIds2.DrawableIds.xclockstyler,"com.bralavel.it.animated.clockstyler", false));
		apps.add(new AppEntry("aniRolling Clock Black", ResourceIds2.DrawableIds.xroll_black, "com.bralavel.it.widget.animatedrollingclockLITE", true));
		apps.add(new AppEntry("3D Memory WORLD", ResourceIds2.DrawableIds.xmemory, "com.bralavel.it.games.memory", true));
		apps.add(new AppEntry("Clock Styler FREE", ResourceIds2.DrawableIds.xclockstyler_free,"com.bralavel.it.animated.clockstylerLITE", true));
			apps.add(new AppEntry("aniFlipClock Black", ResourceIds2.DrawableIds.xflip_black, "com.bralavel.it.animated.fliplite", true));
		apps.add(new AppEntry("aniRolling Clock Pink", ResourceIds2.DrawableIds.xroll_pink, "com.bralavel.it.animated.rolling.theme.pink", true));
		apps.add(new AppEntry("aniFlipClock Pink", ResourceIds2.DrawableIds.xflip_pink, "com.bralavel.it.animated.flip.theme.pink", true));
		apps.add(new AppEntry("aniRolling Clock Yellow", ResourceIds2.DrawableIds.xroll_yellow, "com.bralavel.it.animated.rolling.theme.yellow", true));
		apps.add(new AppEntry("aniFlipClock Yellow", ResourceIds2.DrawableIds.xflip_yellow, "com.bralavel.it.animated.flip.theme.yellow", true));
		apps.add(new AppEntry("aniRolling Clock Gold", ResourceIds2.DrawableIds.xroll_gold, "com.bralavel.it.animated.rolling.theme.gold", true));
		apps.add(new AppEntry("aniRolling Clock White", ResourceIds2.DrawableIds.xroll_white, "com.bralavel.it.animated.rolling.theme.white", true));
		apps.add(new AppEntry("aniFlipClock White", ResourceIds2.DrawableIds.xflip_white, "com.bralavel.it.animated.flip.theme.white", true));
		apps.add(new AppEntry("aniFlipClock White-2",ResourceIds2.DrawableIds.xflip_whiteemb, "com.bralavel.it.animated.flip.theme.whiteembossed", true));
		apps.add(new AppEntry("aniRolling Clock Green", ResourceIds2.DrawableIds.xroll_green, "com.bralavel.it.animated.rolling.theme.green", true));
		apps.add(new AppEntry("aniRolling Clock Blue", ResourceIds2.DrawableIds.xroll_blue, "com.bralavel.it.animated.rolling.theme.blue", true));
		apps.add(new AppEntry("aniRolling Clock Red", ResourceIds2.DrawableIds.xroll_red, "com.bralavel.it.animated.rolling.theme.red", true));	
		
	}



	/**
	 * Get the Bitmap for the provided index.
	 * 
	 * @param screenType the index of the image
	 * @return the requested Bitmap
	 */
	public Bitmap getFrameBitmap(int screenType, boolean lowApi) {
		
		// When ads are shown, the id comes from the subclass's getImageId with lowApi as its
		// second argument. In the subclasses shown, a true lowApi selects flatImageIds instead of
		// imageIds.
		if(AdManager.showAds){
		return BitmapFactory.decodeResource(
				overrideResources != null ? overrideResources : resources,
				getImageId(screenType, lowApi), fullOptions);
		}
		else{
			// Without ads, imageIds is indexed directly and lowApi has no effect.
			return BitmapFactory.decodeResource(
					overrideResources != null ? overrideResources : resources,
					imageIds[screenType], fullOptions);
			
		}
	}

	/**
	 * Get the Bitmap for the provided index.
	 * 
	 * @param screenType the index of the image
	 * @return the requested Bitmap
	 */
	public Bitmap getSmallFrameBitmap(int screenType, boolean lowApi) {
		// lowApi does not affect the result here, and the bitmap is decoded again on every call
		// with no caching.
		return BitmapFactory.decodeResource(overrideResources != null ? overrideResources
				: resources, smallImageIds[screenType], fullOptions);
	}

	/**
	 * Get the Bitmap for the application logo
	 * 
	 * @return the logo Bitmap
	 */
	public Bitmap getLogoBitmap() {
		// The first call decodes the logo and later calls return the same bitmap.
		if (logoCache == null) {
			logoCache = BitmapFactory.decodeResource(overrideResources != null ? overrideResources
					: resources, AdManager.logoId, unscaledOptions);
		}
		return logoCache;
	}

	/**
	 * Get the background Bitmap from the resources.
	 * 
	 * @return the requested Bitmap
	 */
	public Bitmap getBackdropBitmap() {
		// The backdrop is cached the same way as the logo, and decoded only on the first call.
		if (backdropCache == null) {
			backdropCache = BitmapFactory.decodeResource(overrideResources != null ? overrideResources
					: resources, AdManager.backdropId, unscaledOptions);
		}
		return backdropCache;
	}

	/**
	 * Abstract methods to return resource ids for various styles/orientations.
	 */
	public abstract int getLargeImageId(int imageId, boolean wide);

	public abstract int getBigImageId(int imageId, boolean wide);

	public abstract int getFlatImageId(int imageId);

	/**
	 * Called by getFrameBitmap when ads are shown. The second argument is the lowApi flag passed
	 * to getFrameBitmap.
	 */
	public abstract int getImageId(int imageId, boolean wider);
}

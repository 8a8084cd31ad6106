package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Represents the skin resources.
 *
 */
public final class ResourceManager extends KnownApps {

	/**
	 * The required screen scale.
	 */
	private static float scale = 1.0f;

	/**
	 * Accessor for the scale member.
	 * 
	 * @return the operative scale
	 */
	public static float getScale() {
		return scale;
	}

	/**
	 * Setter for the scale member.
	 * 
	 * @param scale the scale to set
	 */
	public static void setScale(final float scale) {
		// This is static, so it changes scaleDimension for every caller.
		ResourceManager.scale = scale;
	}
	
	/**
	 * Singleton instance.
	 */
	private static ResourceManager instance = null;

	/**
	 * Private constructor.
	 */
	private ResourceManager() {
	}	

	

	/**
	 * Get the Bitmap for the provided index.
	 * 
	 * @param screenType the index of the image
	 * @return the requested Bitmap
	 */
	@Override
	public final Bitmap getSmallFrameBitmap(int screenType, boolean lowApi) {
		// With showAds set, the image is decoded with no caseBgX or lowApi scaling.
		if(AdManager.showAds){		
			return super.getSmallFrameBitmap(screenType, lowApi);
		}
		else{
			Bitmap bitmap=null;
			// Any exception returns the unscaled bitmap, or null if the decode itself failed. For
			// example, caseBgX of 0 gives a zero size, which createScaledBitmap rejects.
			try{
				bitmap = BitmapFactory.decodeResource(overrideResources != null ? overrideResources
						: resources, smallImageIds[screenType], fullOptions);
				// caseBgX is applied as a percentage after the lowApi factor of 0.7. For example,
				// a 200 px width with lowApi and caseBgX 50 gives 200 × 0.7 × 0.5 = 70. Height
				// uses the same factors, so the aspect ratio is kept.
				float width = (float)bitmap.getWidth()*(lowApi?0.7f:1.0f);
				int widthScaled = Math.round((float) width
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				float height = (float)bitmap.getHeight()*(lowApi?0.7f:1.0f);
				int heightScaled = Math.round((float) height
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				Bitmap res= Bitmap.createScaledBitmap(bitmap,
						widthScaled, heightScaled, true);
				return res;
			}catch(Exception e){
				return bitmap;
			}
		}
	}
	
	/**
	 * Get the Bitmap for the provided index.
	 * 
	 * @param screenType the index of the image
	 * @return the requested Bitmap
	 */
	@Override
	public final Bitmap getFrameBitmap(int screenType, boolean lowApi) {
		// Same scaling rules as getSmallFrameBitmap, but the image comes from imageIds.
		if(AdManager.showAds){		
			return super.getFrameBitmap(screenType, lowApi);
		}
		else{
			Bitmap bitmap=null;
			try{
				bitmap = BitmapFactory.decodeResource(overrideResources != null ? overrideResources
						: resources, imageIds[screenType], fullOptions);
				float width = (float)bitmap.getWidth()*(lowApi?0.7f:1.0f);
				int widthScaled = Math.round((float) width
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				float height = (float)bitmap.getHeight()*(lowApi?0.7f:1.0f);
				int heightScaled = Math.round((float) height
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				Bitmap res= Bitmap.createScaledBitmap(bitmap,
						widthScaled, heightScaled, true);
				return res;
			}catch(Exception e){
				return bitmap;
			}
		}
	}
	/**
	 * Get the Bitmap for the application logo
	 * 
	 * @return the logo Bitmap
	 */
	@Override
	public final Bitmap getLogoBitmap(){
		
		// Unlike the base method, this path has no cache. It decodes and scales on every call,
		// applies only the caseBgX percentage and has no lowApi factor.
		if(AdManager.showAds){
			return super.getLogoBitmap();
		}else{
			Bitmap bitmap=null;
			try{
				bitmap = BitmapFactory.decodeResource(overrideResources != null ? overrideResources
						: resources, AdManager.logoId, fullOptions);
				float width = (float)bitmap.getWidth();
				int widthScaled = Math.round((float) width
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				float height = (float)bitmap.getHeight();
				int heightScaled = Math.round((float) height
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				Bitmap res= Bitmap.createScaledBitmap(bitmap,
						widthScaled, heightScaled, true);
				return res;
			}catch(Exception e){
				return bitmap;
			}
		}
	}

	/**
	 * Get the background Bitmap from the resources.
	 * 
	 * @return the requested Bitmap
	 */
	@Override
	public final Bitmap getBackdropBitmap() {
		// Like getLogoBitmap, this path is uncached and scaled only by caseBgX.
		if(AdManager.showAds){
			return super.getBackdropBitmap();
		}else{
			Bitmap bitmap=null;
			try{
				bitmap = BitmapFactory.decodeResource(overrideResources != null ? overrideResources
						: resources, AdManager.backdropId, fullOptions);
				float width = (float)bitmap.getWidth();
				int widthScaled = Math.round((float) width
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				float height = (float)bitmap.getHeight();
				int heightScaled = Math.round((float) height
						* ((float) AppSettings.getInstance().caseBgX / 100f));
				Bitmap res= Bitmap.createScaledBitmap(bitmap,
						widthScaled, heightScaled, true);
				return res;
			}catch(Exception e){
				return bitmap;
			}
		}
	}

	/**
	 * Get the dimension based on the required screen scale.
	 * 
	 * @param dimension the dimension in pixels
	 * @return the scaled dimension
	 */
	public static final int scaleDimension(final float dimension) {
		// For example, with a scale of 1.5 and 10 px, Math.round gives 15. Halves round up.
		return Math.round(scale * dimension);
	}

	/**
	 * Retrive the singleton instance.
	 * 
	 * @return the singleton instance
	 */
	public static ResourceManager getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/**
	 * Returns a resource id based on the desired display style.
	 * 
	 * @param frameId identifier of the clock frame
	 * @param flatStyle <code>true</code> to return flat style assets,
	 *            <code>false</code> to return three dimensional skin and theme
	 *            assets
	 * @return the resource identifier
	 */
	@Override
    public final int getImageId(final int frameId, final boolean flatStyle) {
        return flatStyle ? flatImageIds[frameId] : imageIds[frameId];
	}

	/**
	 * Returns a resource id based on the desired display style.
	 * 
	 * @param frameId identifier of the clock frame
	 * @param flatStyle <code>true</code> to return flat style assets,
	 *            <code>false</code> to return three dimensional skin and theme
	 *            assets
	 * @return the resource identifier
	 */
	@Override
    public final int getLargeImageId(final int frameId, final boolean flatStyle) {
        // true selects largeImageIds and false selects altImageIds.
        return flatStyle ? largeImageIds[frameId] : altImageIds[frameId];
	}

	/**
	 * Returns a resource id based on the desired display style.
	 * 
	 * @param frameId identifier of the clock frame
	 * @param flatStyle <code>true</code> to return flat style assets,
	 *            <code>false</code> to return three dimensional skin and theme
	 *            assets
	 * @return the resource identifier
	 */
	@Override
    public final int getBigImageId(final int frameId, final boolean flatStyle) {
        // true selects bigImageIds and false selects altFlatImageIds.
        return flatStyle ? bigImageIds[frameId] : altFlatImageIds[frameId];
	}

	/**
	 * Returns a flat image resource id based on a frame index.
	 * 
	 * @param frameId identifier of the clock frame
	 * @return the resource identifier
	 */
	@Override
    public final int getFlatImageId(final int frameId) {
        return flatImageIds[frameId];
	}

}

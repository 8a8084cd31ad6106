package app.ads;

/**
 * Represents the skin resources.
 *
 */
public final class PlainSkin extends KnownApps {

	/**
	 * Singleton instance.
	 */
	static PlainSkin instance = null;

	/**
	 * Private constructor.
	 */
	private PlainSkin() {
		
	}

	/**
	 * Retrive the singleton instance.
	 * 
	 * @return the singleton instance
	 */
	public static PlainSkin getInstance() {
		// The instance is created on the first call and reused afterwards. It is separate from the
		// ResourceManager instance, although both read the same static arrays.
		if (instance == null) {
			instance = new PlainSkin();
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
        // The arrays are static fields of KnownApps. They must be assigned before this call, or a
        // NullPointerException follows.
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
        // true selects largeImageIds and false selects altImageIds. Both arrays are indexed by the
        // same frameId.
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

	/**
     * Gett the tick mark resource index for the frame index.
     * 
     * @param frameId identifier of the clock frame
     * @return the resource index
     */
    public static int getTickIndex(final int frameId) {
        // weekdayImageIds and monthImageIds are static and must have an entry for every frameId
        // that is used.
        return weekdayImageIds[frameId];
    }

    /**
     * Gett the tick mark resource offset for the frame index.
     * 
     * @param frameId identifier of the clock frame
     * @return the pixel offset
     */
    public static int getTickOffset(final int frameId) {
        return monthImageIds[frameId];
    }


}

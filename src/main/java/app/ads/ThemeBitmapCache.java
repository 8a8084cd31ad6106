/*
 * Lazily created singleton that maps a theme index to image resource ids and memoizes frame
 * bitmaps in six independent slots. The id getters choose between KnownApps id arrays by the flat
 * flag. Each numbered bitmap getter compares the requested index with its slot's stored index and
 * decodes through getSmallFrameBitmap or getFrameBitmap only when they differ. Slots 2 to 5 catch
 * decode failures and keep their previous contents, while slots 0 and 1 let exceptions propagate
 * to the caller.
 */
package app.ads;

import android.graphics.Bitmap;

/**
 * Process-wide cache of frame bitmaps on top of KnownApps. Each slot keeps only the last index it
 * loaded, so asking again for the same index returns the same Bitmap without decoding it again.
 */
public final class ThemeBitmapCache extends KnownApps {
    
    private ThemeBitmapCache(){}
    
    public static ThemeBitmapCache getInstance() {
        if(instance == null) {
            instance = new ThemeBitmapCache();
        }
        return ThemeBitmapCache.instance;
    }
    
    @Override
    public final int getImageId(final int i, final boolean flat) {
        if(flat) {
            return flatImageIds[i];
        }
        else {
            return imageIds[i];
        }
    }

    @Override
    public final int getLargeImageId(final int i, final boolean flat) {
        if(flat) {
            return largeImageIds[i];
        }
        else {
            return altImageIds[i];
        }
    }

    @Override
    public final int getBigImageId(final int i, final boolean flat) {
        if(flat) {
            return bigImageIds[i];
        }
        else {
            return altFlatImageIds[i];
        }
    }
    
    @Override
    public final int getFlatImageId(final int i) {
        return flatImageIds[i];
    }
    
    
    
    public final Bitmap getFirstBitmap(final int index) {
        // Slot indexes start at -1, so the first call loads. For example, index 3 decodes, 3 again
        // returns the cached Bitmap, and 5 replaces it. A request for -1 returns null without
        // decoding.
        if(index != slot0Index) {
            slot0Bitmap = getSmallFrameBitmap(index, false);
            slot0Index = index;
        }
        return slot0Bitmap;
    }
    
    public final Bitmap getSecondBitmap(final int index) {
        if(index != slot1Index) {
            slot1Bitmap = getFrameBitmap(index, false);
            slot1Index = index;
        }
        return slot1Bitmap;
    }
    
    public final Bitmap getThirdBitmap(final int index) {
        if(index != slot2Index) {
            // If decoding throws, slot2Index is not updated, so the old bitmap (or null) is
            // returned and the next call with this index tries again.
            try{
                slot2Bitmap = getSmallFrameBitmap(index, false);
                slot2Index = index;
            }catch(Exception e) {}
        }
        return slot2Bitmap;
    }
    
    /**
     * Same slot as getThirdBitmap(int), filled from getFrameBitmap(index, flat).
     */
    public final Bitmap getThirdBitmap(final int index, final boolean flat) {
        // Keyed only on index, so after getThirdBitmap(4) a call to getThirdBitmap(4, true)
        // returns the small frame already cached rather than a flat frame.
        if(index != slot2Index) {
            try{
                slot2Bitmap = getFrameBitmap(index, flat);
                slot2Index = index;
            }catch(Exception e) {}
        }
        return slot2Bitmap;
    }
    
    public final Bitmap getFourthBitmap(final int index) {
        if(index != slot3Index) {
            try{
                slot3Bitmap = getFrameBitmap(index, false);
                slot3Index = index;
            }catch(Exception e) {}
        }
        return slot3Bitmap;
    }
    
    public final Bitmap getFifthBitmap(final int index) {
        if(index != slot4Index) {
            try{
                slot4Bitmap = getSmallFrameBitmap(index, false);
                slot4Index = index;
            }catch(Exception e) {}
        }
        return slot4Bitmap;
    }
    
    public final Bitmap getSixthBitmap(final int index) {
        if(index != slot5Index) {
            try{
                slot5Bitmap = getFrameBitmap(index, false);
                slot5Index = index;
            }catch(Exception e) {}
        }
        return slot5Bitmap;
    }
    
    
    private static ThemeBitmapCache instance = null;
    
    
    /**
     * Index -1 marks an empty slot, and each index field pairs with the Bitmap declared below it.
     */
    int     slot0Index  = -1;
    Bitmap  slot0Bitmap = null;
    int     slot1Index  = -1;
    Bitmap  slot1Bitmap = null;
    int     slot2Index  = -1;
    Bitmap  slot2Bitmap = null;
    int     slot3Index  = -1;
    Bitmap  slot3Bitmap = null;
    int     slot4Index  = -1;
    Bitmap  slot4Bitmap = null;
    int     slot5Index  = -1;
    Bitmap  slot5Bitmap = null;
}

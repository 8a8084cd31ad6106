package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Describes an ad's width and height in density-independent pixels, together with an optional size name.
 * 
 * <p>The most common ad sizes are available as predefined constants.</p>
 */
public final class AdConfig
{
    /**
     * Full-width ad whose height is chosen from the screen height.
     */
    public static final AdConfig FLUID = new AdConfig(-1, -2, "mb");
    
    /**
     * Specifies a typical banner ad of 320x50.
     */
    public static final AdConfig BANNER = new AdConfig(320, 50, "mb");
    
    /**
     * Specifies a mid-sized rectangular ad of 300x250.
     */
    public static final AdConfig MEDIUM_RECTANGLE = new AdConfig(300, 250, "as");
    
    /**
     * Specifies a full-sized banner ad of 468x60.
     */
    public static final AdConfig FULL_BANNER = new AdConfig(468, 60, "as");
    
    /**
     * Specifies a full-width banner ad of 728x90.
     */
    public static final AdConfig LEADERBOARD = new AdConfig(728, 90, "as");
    
    /**
     * Specifies a tall vertical banner ad of 160x600.
     */
    public static final AdConfig WIDE_SKYSCRAPER = new AdConfig(160, 600, "as");
    
    /**
     * True if the size was created through the public constructor with non-negative width and height.
     */
    public boolean valid;
    
    /**
     * The width of the ad. A width of -1 requests the full screen width.
     */
    public final int width;
    
    /**
     * The height of the ad. A height of -2 requests a height chosen from the screen height.
     */
    public final int height;
    
    /** If true, the width is taken from the screen width. */
    public boolean fullWidth;
    
    /** If true, the height is chosen from the screen height. */
    public boolean autoHeight;
    
    /** Size name appended in toString(), if any. */
    private String sizeName;
    
    /**
     * Creates a new size with the given width and height. Use -1 as the width for full width and -2 as the
     * height for an automatically chosen height.
     * 
     * @param width     The width to use for the ad.
     * @param height    The height to use for the ad.
     */
    public AdConfig(int width, int height)
    {
        this(width, height, null);
        
        // The delegated constructor always leaves valid false. Only a non-negative width and
        // height make it true; any negative size also gets the name "mb", like FLUID.
        if(this.width < 0 || this.height < 0)
        {
            valid = false;
            this.sizeName = "mb";
        }
        else
        {
            valid = true;
        }
    }
    
    /**
     * Internal constructor for identifying ads with names and specified sizes.
     * 
     * @param width     The ad width to use.
     * @param height    The ad height to use.
     * @param name      The name of the ad.
     */
    private AdConfig(int width, int height, String name)
    {
        this.width = width;
        this.height = height;
        this.sizeName = name;
        
        // Only exactly -1 and -2 set these flags. Other negative values set neither and are
        // rejected later by resolve and toString.
        fullWidth = this.width == -1;
        autoHeight = this.height == -2;
        
        // The named constants are built here, so all of them, including BANNER, stay invalid.
        valid = false;
    }
    
    /**
     * Determines the ad width and height to use, replacing full-width and automatic-height values with
     * dimensions taken from the current display.
     * 
     * @param config    The ad config to process.
     * @param context   The context from which display dimensions are retrieved.
     * 
     * @return A config to use for the ad; BANNER if the size cannot be resolved without a context.
     */
    public static AdConfig resolve(AdConfig config, Context context)
    {
        AdConfig toReturn;
        int finalWidth;
        int finalHeight;
        
        // The display is read only with a context and at least one negative dimension. Without a
        // context, any negative dimension falls back to BANNER.
        if(context == null || (config.width >= 0 && config.height >= 0))
        {
            if(config.width < 0 || config.height < 0)
            {
                toReturn = BANNER;
            }
            else
            {
                toReturn = config;
            }
        }
        else
        {
            if(config.fullWidth)
            {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                
                // Converts pixels to dp. For example, 1080 px at density 3.0 gives 360.
                finalWidth = (int)((float)metrics.widthPixels / metrics.density);
            }
            else if(config.width >= 0)
            {
                finalWidth = config.width;
            }
            else
            {
                // Reached for a negative width other than -1.
                throw new UnsupportedOperationException(
                        "Ad size was not set before getWidth() was called."
                );
            }
            
            // Pick the height from the screen height.
            if(config.autoHeight)
            {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int screenHeight = (int)((float)metrics.heightPixels / metrics.density);
                
                // Example: 1920 px at density 3.0 is 640 dp, which gives 50. Up to 400 dp gives
                // 32, and above 720 gives 90.
                if(screenHeight <= 400)
                {
                    finalHeight = 32;
                }
                else if(screenHeight <= 720)
                {
                    finalHeight = 50;
                }
                else
                {
                    finalHeight = 90;
                }
            }
            else if(config.height >= 0)
            {
                finalHeight = config.height;
            }
            else
            {
                throw new UnsupportedOperationException(
                        "Ad size was not set before getHeight() was called."
                );
            }
            
            // The private constructor keeps the size name. The copied flags and valid let a
            // resolved FLUID still report fullWidth and autoHeight with concrete sizes.
            toReturn = new AdConfig(finalWidth, finalHeight, config.sizeName);
            
            toReturn.autoHeight = config.autoHeight;
            toReturn.fullWidth = config.fullWidth;
            toReturn.valid = config.valid;
        }
        
        return toReturn;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(final Object o)
    {
        boolean equal = false;
        
        if(o instanceof AdConfig)
        {
            final AdConfig size = (AdConfig)o;
            
            // Only width and height count, so BANNER equals new AdConfig(320, 50) despite a
            // different name and valid flag.
            equal = width == size.width && height == size.height;
        }
        
        return equal;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode()
    {
        // Integer.hashCode is the value itself. For 320x50 this gives (320 << 16) | 50 = 20971570,
        // using only the fields equals compares.
        return (Integer.valueOf(width).hashCode() << 16) | (Integer.valueOf(height).hashCode() & 0xFFFF);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        if(width >= 0)
        {
            sb.append(width).append("x");
        }
        else
        {
            // An unresolved FLUID or any negative size throws here, so call resolve before
            // printing.
            throw new UnsupportedOperationException("Ad size was not set before getWidth() was called.");
        }
        
        if(height >= 0)
        {
            // BANNER prints "320x50_mb", and new AdConfig(300, 250) prints "300x250".
            sb.append(height).append((sizeName == null ? "" : "_" + sizeName));
        }
        else
        {
            throw new UnsupportedOperationException("Ad size was not set before getHeight() was called.");
        }
        
        return sb.toString();
    }
}

/*
 * Turns a resize request's parameters into a controller call: each of w, h, x and y stays -1 when
 * absent or empty, and the a flag chooses resizeAdWithFlag or resizeAd.
 */
package app.ads;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * Handles an ad resize request. Reads the integer parameters w, h, x and y and the optional flag a
 * ("1" or "0"); only views of type LockedWebView are handled.
 */
public final class ResizeHandler implements UrlHandler
{
    /**
     * {@inheritDoc}
     */
    @Override
    public final void handle(final ClickEvent adController,
                              final HashMap<String, String> parameters,
                              final WebView view)
    {
        if(view instanceof LockedWebView)
        {
            // -1 marks a value the request did not supply and is passed on unchanged, so a request
            // carrying only w=300 gives resizeAd(-1, -1, 300, -1).
            int w = -1;
            int h = -1;
            int x = -1;
            int y = -1;
            
            try
            {
                if(!TextUtils.isEmpty(parameters.get("w")))
                {
                    w = Integer.parseInt(parameters.get("w"));
                }
                
                if(!TextUtils.isEmpty(parameters.get("h")))
                {
                    h = Integer.parseInt(parameters.get("h"));
                }
                
                if(!TextUtils.isEmpty(parameters.get("x")))
                {
                    x = Integer.parseInt(parameters.get("x"));
                }
                
                if(!TextUtils.isEmpty(parameters.get("y")))
                {
                    y = Integer.parseInt(parameters.get("y"));
                }
            }
            catch(NumberFormatException e)
            {
                // One malformed number, such as w=abc, abandons the whole request after the
                // warning, even if other values parsed.
                Logger.logWarnDetail();
                
                return;
            }
            
            // Only the exact strings "1" and "0" select the flagged call; any other or missing
            // value falls through to plain resizeAd.
            if(parameters.get("a") != null && parameters.get("a").equals("1"))
            {
                adController.resizeAdWithFlag(true, x, y, w, h);
            }
            else if(parameters.get("a") != null && parameters.get("a").equals("0"))
            {
                adController.resizeAdWithFlag(false, x, y, w, h);
            }
            else
            {
                adController.resizeAd(x, y, w, h);
            }
        }
        else
        {
            Logger.logError();
        }
    }
}

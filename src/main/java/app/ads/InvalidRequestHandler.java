/*
 * Handles an invalid-request callback: it reads the type and errors parameters, logs a warning,
 * then reports INVALID_REQUEST to the controller's ad loader.
 */
package app.ads;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * Reports an invalid ad request to the controller's ad loader.
 */
public final class InvalidRequestHandler implements UrlHandler
{
    /**
     * {@inheritDoc}
     */
    @Override
    public final void handle(final ClickEvent adController,
                              final HashMap<String, String> parameters,
                              final WebView view)
    {
        String type = parameters.get("type");
        String errors = parameters.get("errors");
        AdLoader adLoader;
        
        new StringBuilder("Invalid ").append(type).append(" request error: ").append(errors);
        Logger.logWarn();
        
        // Without an ad loader on the controller, nothing is reported beyond the warning log.
        if((adLoader = adController.getAdLoader()) != null)
        {
            adLoader.reportError(AdFailure.Reason.INVALID_REQUEST);
        }
    }
}

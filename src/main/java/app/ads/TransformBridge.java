/*
 * Handles a URL command carrying integer params tx, ty and td. It forwards them to the session's
 * transform listener when both the activity and the listener exist.
 */
package app.ads;

import android.app.Activity;
import android.webkit.WebView;

import java.util.HashMap;

public final class TransformBridge implements UrlHandler {

	@Override
	public final void handle(final ClickEvent click, final HashMap<String, String> params, final WebView ignore_) {
		// With no live activity, the command is logged and dropped.
		if (null == ((Activity)click.session.activityRef.get()))
		{
			Logger.logWarn();
			return;
		}

		// A missing key yields null, and Integer.parseInt(null) throws NumberFormatException, so
		// absent params also end in the catch below.
		final String stx = params.get("tx");
		final String sty = params.get("ty");
		final String std = params.get("td");
		try
		{
			final int tx = Integer.parseInt(stx);
			final int ty = Integer.parseInt(sty);
			final int td = Integer.parseInt(std);
			final TransformListener cc;
			// The listener is optional. If it is null, the parsed values are discarded silently.
			if ((null != (cc = click.session.transformRef.get())))
				cc.onTransform(tx, ty, td);
		} catch (NumberFormatException ex)
		{
			Logger.logWarn();
			return;
		}
	}

}

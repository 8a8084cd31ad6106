/*
 * Routes navigation inside an ad web view. URLs that utils recognises as messages, by path or by
 * scheme, are mapped to a handler name and passed to the matching entry of adResponses. Other URLs
 * become "intent" messages sent through GmsgDispatcher, or are only logged. The page callbacks
 * keep pageLoading current and consume the one-shot notifyOnFinish and showPending flags,
 * reporting load success or a network error to the click event's AdLoader.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class AdWebViewClient extends WebViewClient {
	/**
	 * Handler lookup table, keyed by "/open", "/close" or "/log" for scheme-style messages, or by
	 * the raw URI path for path-style ones.
	 */
	private final Map<String, UrlHandler> adResponses;
	boolean pageLoading;
	private final boolean interceptIntents;
	private static final WebUtils utils = WebUtils.factory.create();
	public ClickEvent adContext;
	public boolean customSchemeEnabled;
	public boolean hasError;
	/**
	 * One-shot flags: the next onPageFinished acts on each one and resets it to false, so it must
	 * be set again for a later page.
	 */
	boolean notifyOnFinish;
	public boolean showPending;
	
	/**
	 * Chooses the implementation by platform level: level 11 and above gets the
	 * HoneycombWebViewClient variant, lower levels get this base class, with the same four
	 * arguments.
	 */
	public static AdWebViewClient create(ClickEvent context,
			Map<String, UrlHandler> adResponses, boolean interceptUris, boolean customScheme) {
		// we need to make a change here based on sdk levels
		if (AdUtilities.sdkVersion >= 11) {
			return new HoneycombSupport.HoneycombWebViewClient(context, adResponses,
					interceptUris, customScheme);
		}
		return new AdWebViewClient(context, adResponses, interceptUris, customScheme);
	}

	public AdWebViewClient(ClickEvent adContext,
			Map<String, UrlHandler> adResponses, boolean interceptIntents, boolean customSchemeEnabled) {
		this.adContext = adContext;
		this.adResponses = adResponses;
		this.interceptIntents = interceptIntents;
		this.customSchemeEnabled = customSchemeEnabled;
		hasError = false;
		notifyOnFinish = false;
		showPending = false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String str) {
		try {
			new StringBuilder("shouldOverrideUrlLoading(\"").append(str)
					.append("\")");
			Logger.logDebug();
			Uri uri = Uri.parse(str);

			String adResponseName = null;

			// Only hierarchical URIs are examined as messages; a null parameter map aborts with a
			// warning before any handler is looked up.
			if ((uri != null) && (uri.isHierarchical())
					&& ((utils.isGmsgPath(uri)) || (utils.isGmsgScheme(uri)))) {
				Map<String, UrlHandler> localMap = this.adResponses;
				ClickEvent localClickEvent = this.adContext;
				HashMap<String, String> adParams = AdUtilities.parseParams(uri);
				if (adParams == null) {
					Logger.logWarn();
				} else {
					// Scheme-style messages name their action in the host. For example,
					// launch?url=X becomes params {a=intent, u=X} for the "/open" handler; an
					// unknown or missing host leaves adResponseName null.
					if (utils.isGmsgScheme(uri)) {
						String host = uri.getHost();
						if (host != null) {
							if (host.equals("launch")) {
								adParams.put("a", "intent");
								adParams.put("u", adParams.get("url"));
								adParams.remove("url");
								adResponseName = "/open";
							} else if (host.equals("closecanvas")) {
								adResponseName = "/close";
							} else if (host.equals("log")) {
								adResponseName = "/log";
							} else {

								new StringBuilder(
										"An error occurred while parsing the AMSG: ")
										.append(uri.toString());
								Logger.logWarn();
							}
						} else {
							Logger.logWarn();
						}
					} else if (utils.isGmsgPath(uri)) {
						adResponseName = uri.getPath();
					} else {
						Logger.logWarn();
					}

					if (adResponseName == null) {
						Logger.logWarn();
					} else {
						// A missing key only logs; a found handler receives the click event, the
						// parsed parameters and the web view.
						UrlHandler handler = localMap.get(adResponseName);
						if (handler == null) {
							new StringBuilder("No AdResponse found, <message: ")
									.append(adResponseName).append(">");
							Logger.logWarn();
						} else {
							handler.handle(localClickEvent, adParams, view);
						}
					}
				}
			} else if (this.customSchemeEnabled) {
				// Simple URLs keep the WebView's default handling and that result is returned; any
				// other URL is forwarded unchanged as the "u" parameter of an intent message.
				if (AdUtilities.isSimpleUrl(uri)) {
					return super.shouldOverrideUrlLoading(view, str);
				}

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("u", str);
				GmsgMessage gmsg = new GmsgMessage("intent", params);
				GmsgDispatcher.dispatch(this.adContext, gmsg);
			} else if (this.interceptIntents) {

				// The resolver may rewrite the URI before it is forwarded; on a CipherException
				// the original URI is kept and the intent is still dispatched.
				try {
					AdEnvironment env = this.adContext.environment;
					Context context = env.contextProvider.get();
					UriResolver resolver = env.uriResolverProvider.get();

					if ((resolver != null) && (resolver.canResolve(uri))) {
						uri = resolver.resolve(uri, context);
					}
				} catch (CipherException e) {
					Logger.logWarn();
				}

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("u", uri.toString());
				GmsgMessage gmsg = new GmsgMessage("intent", params);
				GmsgDispatcher.dispatch(this.adContext, gmsg);
			} else {
				Logger.logWarn();
			}

		} catch (Throwable localThrowable) {
			Logger.logWarnDetail();
		}
		// Returning true stops the WebView from loading the URL itself, so every path except the
		// simple-URL case, including a caught Throwable, keeps the navigation out of the view.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.pageLoading = true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.pageLoading = false;
		ClickEvent localClickEvent;
		// Reports success to the loader once, then clears the flag so later page loads in the same
		// view do not report it again.
		if (this.notifyOnFinish) {
			localClickEvent = this.adContext;
			AdLoader loader = localClickEvent.getAdLoader();
			if (loader != null) {
				loader.notifyLoaded();
			} else {
				Logger.logDebug();
			}
			this.notifyOnFinish = false;
		}
		if (this.showPending) {
			utils.sendEvent(view, "onshow", "{'version': 'afma-sdk-a-v6.4.1'}");
			this.showPending = false;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// A load error ends the loading state and reports NETWORK_ERROR; hasError is left
		// unchanged here.
		this.pageLoading = false;
		ClickEvent localClickEvent = this.adContext;
		AdLoader loader = localClickEvent.getAdLoader();
		if (loader != null) {
			loader.notifyError(AdFailure.Reason.NETWORK_ERROR);
		}
	}
}

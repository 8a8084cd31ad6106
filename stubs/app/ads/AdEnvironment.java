// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * What an ad's views and handlers reach through: its controller, context, URL resolver, settings
 * and container.
 */
public final class AdEnvironment {
    public final ConfigEntry<ClickEvent> contextRef;
    public final ConfigEntry<Context> contextProvider;
    public final ConfigOption<UriResolver> uriResolverProvider =
            new ConfigOption<UriResolver>("uriResolver", null);
    public final ConfigEntry<RenderConfig> configRef =
            new ConfigEntry<RenderConfig>("config", new RenderConfig());
    public final ConfigOption<ViewGroup> containerRef;

    public AdEnvironment(ClickEvent controller, Context context, ViewGroup container) {
        contextRef = new ConfigEntry<ClickEvent>("controller", controller);
        contextProvider = new ConfigEntry<Context>("context", context);
        containerRef = new ConfigOption<ViewGroup>("container", container);
    }
}

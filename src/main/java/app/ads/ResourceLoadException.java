/*
 * Checked exception for a resource that could not be loaded, optionally wrapping the platform's
 * not-found error, with a helper that puts the resource name in front of the message.
 */
package app.ads;

import android.content.res.Resources;

public final class ResourceLoadException extends Exception {
    public ResourceLoadException(final String detailMessage, boolean fullResourceName) {
        super(detailMessage);
        this.prefixed = true;
    }

    public ResourceLoadException(String detailMessage, boolean fullResourceName, Resources.NotFoundException error) {
        super(detailMessage, error);
        this.prefixed = true;
    }

    /**
     * Both constructors set prefixed to true, so this returns "name: message", for example "icon:
     * missing".
     */
    public final String prefixMessage(String resourceName) {
        if(prefixed) {
            return resourceName + ": " + getMessage();
        }
        return resourceName;
    }
    public final boolean prefixed;
}

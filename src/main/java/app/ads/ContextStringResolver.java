/*
 * Callback that maps a string id to a string using a Context.
 */
package app.ads;

import android.content.Context;

public interface ContextStringResolver {
	String resolveString(Context ctx, String strId);
}

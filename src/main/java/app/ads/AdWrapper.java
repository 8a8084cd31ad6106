/*
 * Pairs an AdConfig resolved through AdConfig.resolve with an empty marker that only the shared
 * EMPTY instance sets; wrapWithContext resolves against a Context, while wrap passes null instead.
 */
package app.ads;

import android.content.Context;

public final class AdWrapper {
  public static final AdWrapper EMPTY = new AdWrapper(null, true);

  public boolean resolved;
  public AdConfig value;

  private final boolean empty;

  private AdWrapper(AdConfig value, boolean empty) {
    this.value = value;
    this.empty = empty;
  }

  public static AdWrapper wrapWithContext(AdConfig adSize, Context context) {
    return new AdWrapper(AdConfig.resolve(adSize, context), false);
  }

  public static AdWrapper wrap(AdConfig adSize) {
    return new AdWrapper(AdConfig.resolve(adSize, null), false);
  }
}

package app.ads;

import android.content.Context;

/**
 * EMPTY is the shared instance with no value and the empty flag set; wrap and wrapWithContext
 * always build non-empty ones.
 */
public final class AdWrapper {
  public static final AdWrapper EMPTY = new AdWrapper(null, true);

  public boolean resolved;
  public AdSizeSpec value;

  private final boolean empty;

  private AdWrapper(AdSizeSpec value, boolean empty) {
    this.value = value;
    this.empty = empty;
  }

  public static AdWrapper wrapWithContext(AdSizeSpec adSize, Context context) {
    return new AdWrapper(AdSizeSpec.resolve(adSize, context), false);
  }

  public static AdWrapper wrap(AdSizeSpec adSize) {
    return new AdWrapper(AdSizeSpec.resolve(adSize, null), false);
  }
}

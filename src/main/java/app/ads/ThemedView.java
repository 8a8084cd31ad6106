/*
 * AdView subclass that adds nothing but the standard XML inflation constructors, passed straight
 * through to the parent.
 */
package app.ads;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedView extends AdView {
    public ThemedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ThemedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

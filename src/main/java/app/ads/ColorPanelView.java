/*
 * Fills its whole area with a single ARGB colour, opaque black until setColor is called; setColor
 * invalidates the view so the next draw shows the new colour.
 */
package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** A panel filled with one colour: the old and the new colour of the colour picker dialog. */
public class ColorPanelView extends View {

	private int color = 0xFF000000;

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(color);
	}
}

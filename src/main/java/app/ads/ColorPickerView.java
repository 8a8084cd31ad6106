/*
 * Draws and edits a colour held as alpha (0 to 255), hue (degrees), saturation and value (0 to 1).
 * onMeasure sizes the view from its width, onSizeChanged places the square, the hue bar and the
 * alpha bar, and onDraw paints them from the current components. onTouchEvent maps a touch onto
 * whichever area the gesture began in and reports getColor to the listener. setColor only
 * overwrites the components and redraws; it never calls the listener.
 */
package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker view: a saturation/value square for the current hue, a hue bar on its right and,
 * when visible, an alpha bar below. The colour picked is held in alpha, hue, saturation, value.
 */
public class ColorPickerView extends View {

	interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	public int alpha = 0xFF;
	public float hue = 360f;
	public float saturation = 0f;
	public float value = 0f;

	private boolean alphaSliderVisible = false;
	private OnColorChangedListener listener;
	private int tracking = 0; // 1 square, 2 hue bar, 3 alpha bar

	private final Paint paint = new Paint();
	private final float bar;
	private final float gap;
	private final RectF square = new RectF();
	private final RectF hueRect = new RectF();
	private final RectF alphaRect = new RectF();

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Bar thickness and gap are 30 and 10 dp converted to pixels; at density 3 that is 90 and
		// 30 px.
		bar = 30f * density;
		gap = 10f * density;
	}

	public void setColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);
		hue = hsv[0];
		saturation = hsv[1];
		value = hsv[2];
		invalidate();
	}

	public int getColor() {
		return Color.HSVToColor(alpha, new float[] { hue, saturation, value });
	}

	public void setAlphaSliderVisible(boolean visible) {
		alphaSliderVisible = visible;
		requestLayout();
		invalidate();
	}

	void setOnColorChangedListener(OnColorChangedListener l) {
		listener = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Without a width limit, the view asks for 200 dp.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = (int) (200 * getResources().getDisplayMetrics().density);
		}
		// the square is as high as it is wide
		int height = (int) (width - bar - gap + (alphaSliderVisible ? bar + gap : 0));
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		// A very narrow width can make the computed height negative, so it is clamped at 0.
		setMeasuredDimension(width, Math.max(height, 0));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		float squareBottom = alphaSliderVisible ? h - bar - gap : h;
		// Both sizes are kept at 1 px or more, so the divisions by square width and height in
		// onTouchEvent never divide by zero.
		square.set(0, 0, Math.max(w - bar - gap, 1), Math.max(squareBottom, 1));
		hueRect.set(w - bar, 0, w, square.bottom);
		// alphaRect is set even when the bar is hidden; touch handling and drawing check
		// alphaSliderVisible first.
		alphaRect.set(0, h - bar, w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A white-to-black gradient downwards, multiplied with a white-to-pure-hue gradient
		// rightwards, makes value fall downwards and saturation rise to the right, matching the
		// touch mapping.
		paint.setShader(new ComposeShader(
				new LinearGradient(square.left, square.top, square.left, square.bottom,
						0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP),
				new LinearGradient(square.left, square.top, square.right, square.top,
						0xFFFFFFFF, Color.HSVToColor(new float[] { hue, 1f, 1f }), Shader.TileMode.CLAMP),
				PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(square, paint);
		int[] hues = new int[7];
		for (int i = 0; i < hues.length; i++) {
			// Seven stops run from 360 down to 0 degrees, so red sits at both ends and the top of
			// the bar is hue 360, as onTouchEvent maps it.
			hues[i] = Color.HSVToColor(new float[] { 360f - i * 60f, 1f, 1f });
		}
		paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null,
				Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);
		if (alphaSliderVisible) {
			int opaque = Color.HSVToColor(new float[] { hue, saturation, value });
			paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
					opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
			canvas.drawRect(alphaRect, paint);
		}
		// The shader is cleared so the shared paint carries no gradient into later use.
		paint.setShader(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// The area where the gesture started decides what every later move changes, even after the
		// finger leaves that area.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (square.contains(x, y)) {
				tracking = 1;
			} else if (hueRect.contains(x, y)) {
				tracking = 2;
			} else if (alphaSliderVisible && alphaRect.contains(x, y)) {
				tracking = 3;
			} else {
				tracking = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			break;
		// Cancel and other actions end tracking without changing the colour.
		default:
			tracking = 0;
			return true;
		}
		if (tracking == 1) {
			saturation = clamp((x - square.left) / square.width());
			// A touch a quarter of the way across and a quarter of the way down gives saturation
			// 0.25 and value 0.75; points outside the square are clamped to its edge.
			value = 1f - clamp((y - square.top) / square.height());
		} else if (tracking == 2) {
			// The top of the bar is 360 and the bottom is 0; halfway down gives 180.
			hue = 360f - clamp((y - hueRect.top) / hueRect.height()) * 360f;
		} else if (tracking == 3) {
			// The left end is opaque 255 and the right end is 0; halfway gives 255 - 127 = 128,
			// because the int cast truncates 127.5.
			alpha = 0xFF - (int) (clamp((x - alphaRect.left) / alphaRect.width()) * 0xFF);
		} else {
			// Touches outside every area go to the default View handling.
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// An UP event still applies its position before tracking ends.
			tracking = 0;
		}
		if (listener != null) {
			listener.onColorChanged(getColor());
		}
		invalidate();
		return true;
	}

	private static float clamp(float f) {
		return f < 0f ? 0f : (f > 1f ? 1f : f);
	}
}

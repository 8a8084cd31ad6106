/*
 * Wires a ColorPickerView to two colour panels inside an AlertDialog. The constructor gives the
 * starting colour to the old panel, the picker and the new panel, then each later picker change
 * repaints only the new panel through onColorChanged.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Dialog around a ColorPickerView (picker) started at the given colour. The old panel keeps the
 * starting colour, the new panel follows the picker. The caller adds the buttons and reads the
 * colour back from picker.
 */
public class ColorPickerDialog extends AlertDialog implements ColorPickerView.OnColorChangedListener {

	public ColorPickerView picker;
	private ColorPanelView oldColor;
	private ColorPanelView newColor;

	public ColorPickerDialog(Context context, int color) {
		super(context);
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
		picker = (ColorPickerView) layout.findViewById(R.id.color_picker_view);
		oldColor = (ColorPanelView) layout.findViewById(R.id.old_color_panel);
		newColor = (ColorPanelView) layout.findViewById(R.id.new_color_panel);
		// The listener is set before setColor, but the picker's setColor does not notify it, so
		// the new panel is set by hand below.
		picker.setOnColorChangedListener(this);
		oldColor.setColor(color);
		picker.setColor(color);
		newColor.setColor(color);
		setView(layout);
	}

	public void onColorChanged(int color) {
		newColor.setColor(color);
	}
}

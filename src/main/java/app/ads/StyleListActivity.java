package app.ads;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Lists the available display styles and stores the settings of the
 * selected one.
 *
 */
public class StyleListActivity extends ListActivity {

	/**
	 * Layout resource identifiers.
	 */
	static final int styleListLayout = ResourceIds2.LayoutIds.layout_stylelist, styleLayout = ResourceIds2.LayoutIds.layout_style;

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(styleListLayout);	
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);		
		// The package manager is passed in, but StyleListAdapter does not keep it.
		setListAdapter(new StyleListAdapter(this,styleLayout, getPackageManager()));		
	}

	/**
	 * @see android.app.ListActivity#onListItemClick(ListView, View, int, long)
	 */
	@Override
	public void onListItemClick(final ListView l, final View v,
			final int position, final long id) {
		// The item is one of AppSettings.displayOptions, returned through StyleListAdapter.getItem.
		DisplayOptions options = (DisplayOptions) l
				.getItemAtPosition(position);
		AppSettings.getInstance();
		AppSettings.applyDisplayOptions(options);
		// Read after applyDisplayOptions, so the values saved below are those of the style just selected.
		AppSettings settings = AppSettings.getInstance();
		// The preferences file is named by AdManager.prefsName in private mode. Readers of these
		// keys must use the same name.
		final SharedPreferences preferences = this.getSharedPreferences(AdManager.prefsName, MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("show_seconds", settings.showSeconds);
		editor.putBoolean("draw_border", settings.drawBorder);
		editor.putBoolean("show_separator", settings.showSeparator);
		editor.putBoolean("show_case", settings.showCase);
		editor.putBoolean("show_date", settings.showDate);
		// commit writes synchronously, so the values are stored before finish closes the activity.
		editor.commit();

		
		finish();
	}

}

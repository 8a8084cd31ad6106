package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * This is the ListAdapter implementation.
 *
 */
public final class StyleListAdapter extends BaseAdapter {

	/**
	 * Variables used throughout the class.
	 */
	private final Context context;
	private final int layoutId;	
	private final LayoutInflater inflater;	

	/**
	 * Constructs a new ListAdapter.
	 * 
	 * @param context the container <code>Activity</code> reference
	 * @param layoutId the item view's resource id
	 * @param pm the package manager (not stored)
	 */
	public StyleListAdapter(StyleListActivity context,
			int layoutId,PackageManager pm) {
		// The PackageManager argument is accepted but never stored.
		super();
		this.context = context;
		this.layoutId = layoutId;		
		this.inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		// The length is read from the AppSettings instance on every call, so it follows any
		// replacement of displayOptions.
		return AppSettings.getInstance().displayOptions.length;
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(final int position) {
		return AppSettings.getInstance().displayOptions[position];
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(final int position) {
		return (long) position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, View, ViewGroup)
	 */
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
        // The cast assumes every element of styleOptions is a DisplayOptions.
        final DisplayOptions option = (DisplayOptions) getItem(position);
		// convertView is ignored, so every call inflates a fresh row that shows only the style
		// image.
		final View row = inflater.inflate(layoutId, null);
		((ImageView) row.findViewById(ResourceIds2.ViewIds.style_image))
			.setImageResource(option.level);
		return row;
	}

}

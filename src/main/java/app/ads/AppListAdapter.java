/*
 * Builds one list row for each entry of the static KnownApps.apps vector, showing its name, icon,
 * a free or paid badge and whether its package is installed on the device. getCount, getItem and
 * getView all index that shared vector, so the rows follow its current contents and order. Drawing
 * a row also writes the installed flag back onto that AppEntry.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavel.it.lib.activity.InfoMain;

/**
 * This is the ListAdapter implementation.
 *
 */
public final class AppListAdapter extends BaseAdapter {

	/**
	 * Variables used throughout the class.
	 */
	private final Context context;
	private final int layoutId;	
	private final LayoutInflater inflater;
	/**
	 * getView looks up each entry's package through this, so it must be non-null before any row is
	 * drawn.
	 */
	private PackageManager packageManager=null;
			

	/**
	 * Constructs a new ListAdapter.
	 * 
	 * @param context the container <code>Activity</code> reference
	 * @param layoutId the item view's resource id
	 * @param pm the package manager used to check for installed apps
	 */
	public AppListAdapter(InfoMain context,
			int layoutId,PackageManager pm) {
		super();
		this.context = context;
		this.layoutId = layoutId;	
		this.packageManager = pm;
		this.inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return KnownApps.apps.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(final int position) {
		return KnownApps.apps.get(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(final int position) {
		// The id is just the position, so an entry's id changes if the apps vector is reordered.
		return (long) position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, View, ViewGroup)
	 */
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
        final AppEntry entry = KnownApps.apps.get(position);
		// A new row is inflated on every call and convertView is not reused, so no view state
		// carries over between positions.
		final View row = inflater.inflate(layoutId, null);
		
		// A true free flag shows the free badge, and a false one shows the pro badge.
		if(entry.free){
			((ImageView) row.findViewById(ResourceIds2.ViewIds.info_pro_free))
			.setImageResource(ResourceIds2.DrawableIds.xfree_vertical);
		}else{
			((ImageView) row.findViewById(ResourceIds2.ViewIds.info_pro_free))
			.setImageResource(ResourceIds2.DrawableIds.xpro_vertical);
		}
		((TextView) row.findViewById(ResourceIds2.ViewIds.info_app_name)).setText(entry.name);
		((ImageView) row.findViewById(ResourceIds2.ViewIds.info_app_image))
			.setImageResource(entry.iconId);
		
		try {   
		       // getApplicationInfo throws NameNotFoundException for a package that is not
		       // installed. The null branch throws the same exception, so both "not installed"
		       // paths end in one catch block.
		       if (packageManager.getApplicationInfo(entry.packageName, 0)!=null) 
		       {                
		    	   entry.installed=true;
		    	   ((TextView) row.findViewById(ResourceIds2.ViewIds.info_app_installed)).setVisibility(View.VISIBLE);
		    	   ((TextView) row.findViewById(ResourceIds2.ViewIds.info_app_notinstalled)).setVisibility(View.GONE);
		       }
		       else{
		    	   throw new PackageManager.NameNotFoundException();
		       }
		   }catch (PackageManager.NameNotFoundException e) {
			   // Resetting to false overwrites any true left from an earlier draw, so the flag
			   // tracks an app that was uninstalled since then.
			   entry.installed=false;
			   ((TextView) row.findViewById(ResourceIds2.ViewIds.info_app_installed)).setVisibility(View.GONE);
	    	   ((TextView) row.findViewById(ResourceIds2.ViewIds.info_app_notinstalled)).setVisibility(View.VISIBLE);	
		   }
			
		return row;
	}

}

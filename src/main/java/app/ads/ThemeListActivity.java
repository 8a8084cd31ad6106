/*
 * Shows themes in a list backed by ThemeListAdapter and acts on a tapped row according to its
 * state. For an installed theme that is not active, confirming the activate dialog loads that
 * package's resources into the shared ResourceManager, saves the choice to preferences and closes
 * the activity. For a theme that is neither installed nor active, confirming the install dialog
 * opens the store page for its package. Tapping the active theme does nothing.
 */
package app.ads;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Displays a list of themes.
 */
public class ThemeListActivity extends ListActivity {

    /**
     * Layouts for the screen and for each row; themeLayout is the one handed to the adapter.
     */
    static final int themeListLayout = ResourceIds2.LayoutIds.layout_themelist;
    static final int themeLayout = ResourceIds2.LayoutIds.layout_themes;

    static final int titleId = ResourceIds.ViewIds.theme_title;
    static final int preview1Id = ResourceIds.ViewIds.theme_preview1;
    static final int preview2Id = ResourceIds.ViewIds.theme_preview2;
    static final int preview3Id = ResourceIds.ViewIds.theme_preview3;
    static final int activeTextId = ResourceIds.ViewIds.theme_txt_active;
    static final int activatedIconId = ResourceIds.ViewIds.theme_icon_activated;
    static final int installedTextId = ResourceIds.ViewIds.theme_txt_installed;
    static final int installedIconId = ResourceIds.ViewIds.theme_icon_installed;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(themeListLayout);

        new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);

        final ThemeListAdapter adapter = new ThemeListAdapter(this, themeLayout, getPackageManager());
        setListAdapter(adapter);
    }


    @Override
    public void onListItemClick(final ListView listView, final View view, final int position, final long id) {
        // The adapter's items are ThemeItem objects, and this cast fails for any other type.
        final ThemeItem item = (ThemeItem)listView.getItemAtPosition(position);
        if(item.installed && !item.active) {
            DialogUtils.showActivateDialog(ThemeListActivity.this, getString(item.titleId), new DialogInterface.OnClickListener() {
                public final void onClick(final DialogInterface dialog, final int which) {
                    final KnownApps skin = ResourceManager.getInstance();
                    final String packageName = item.packageName;
                    final PackageManager packageManager = ThemeListActivity.this.getPackageManager();
                    try {
                        // themePackage is assigned before the lookup, so it keeps the new name
                        // even if getResourcesForApplication throws and overrideResources is reset
                        // to null.
                        AppSettings.themePackage = packageName;
                        skin.overrideResources = packageManager.getResourcesForApplication(packageName);
                        // Clears inScaled on the shared KnownApps decode options, and only when
                        // the package's resources were found.
                        KnownApps.fullOptions.inScaled = false;
                    }
                    catch(Exception e) {
                        skin.overrideResources = null;
                    }
                    // The theme is saved and the activity finished on both the success and the
                    // failure path.
                    AppSettings.getInstance();
                    // The preferences file is named by AdManager.prefsName.
                    AppSettings.saveTheme(ThemeListActivity.this.getSharedPreferences(AdManager.prefsName, Context.MODE_PRIVATE));
                    finish();
                }
            });
        }
        else if(!item.installed && !item.active) {
            //open market
            DialogUtils.showInstallDialog(ThemeListActivity.this, getString(item.titleId), new DialogInterface.OnClickListener() {
                public final void onClick(final DialogInterface dialog, final int which) {
                    try {
                        // Any failure, such as no app handling the market scheme, is swallowed, so
                        // the dialog then has no effect.
                        final Uri uri = Uri.parse("market://details?id="+item.packageName);
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        ThemeListActivity.this.startActivity(intent);
                    }
                    catch(Exception e) {}
                }
            });
        }
    }
}

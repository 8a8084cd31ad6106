/*
 * Checks the built resources the way the code reaches them: the literal ids held in ResourceIds,
 * every layout, the widget layout through RemoteViews, and the clock menu. The first test reads
 * each named constant by reflection from ResourceIds and from both generated R classes. It
 * requires all three numbers to agree and to resolve back to the same entry name. The layout test
 * gathers every failure before asserting, so one run reports all broken layouts at once.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources aapt builds from src/main/res, as the code reads them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * ResourceIds holds literal numbers (FlipClockSetup's theme list, ThemeListActivity's row views,
     * the ad view): each must be the number aapt gives the resource of that name, in both R classes.
     */
    @Test
    public void literalResourceIdsMatchTheBuiltResources() throws Exception {
        // Each row pairs a ResourceIds holder with the matching R classes of both packages; row t
        // is checked against names[t].
        Class<?>[][] pairs = {
            {ResourceIds.Strings.class, app.ads.R.string.class, com.bralavel.it.animated.flip.theme.yellow.R.string.class},
            {ResourceIds.Drawables.class, app.ads.R.drawable.class, com.bralavel.it.animated.flip.theme.yellow.R.drawable.class},
            {ResourceIds.ViewIds.class, app.ads.R.id.class, com.bralavel.it.animated.flip.theme.yellow.R.id.class},
        };
        String[][] names = {
            {"theme_standard_black", "theme_standard_white", "theme_pink", "theme_yellow", "theme_whiteembossed"},
            {"theme_std_black_1", "theme_std_black_2", "theme_std_black_3", "theme_std_white_1",
                "theme_std_white_2", "theme_std_white_3", "theme_x0_whiteembossed_1",
                "theme_x0_whiteembossed_2", "theme_x0_whiteembossed_3", "theme_x1_pink_1",
                "theme_x1_pink_2", "theme_x1_pink_3", "theme_x2_yellow_1", "theme_x2_yellow_2",
                "theme_x2_yellow_3"},
            {"ad_view", "theme_title", "theme_preview1", "theme_preview2", "theme_preview3",
                "theme_icon_installed", "theme_txt_installed", "theme_icon_activated", "theme_txt_active"},
        };
        Resources res = app.getResources();
        for (int t = 0; t < pairs.length; t++) {
            for (String name : names[t]) {
                // getInt(null) reads a static field, and a missing name throws
                // NoSuchFieldException, which fails the test.
                int literal = pairs[t][0].getField(name).getInt(null);
                assertEquals(name, literal, pairs[t][1].getField(name).getInt(null));
                assertEquals(name, literal, pairs[t][2].getField(name).getInt(null));
                // Resolving the literal back to its entry name proves it points at that resource,
                // not merely at an equal number.
                assertEquals(name, res.getResourceEntryName(literal));
            }
        }
        // The theme list shows these titles through the literal string ids.
        assertEquals("Yellow", app.getString(ResourceIds.Strings.theme_yellow));
    }

    /** Every layout inflates; the widget layout also through RemoteViews, as the launcher does. */
    @Test
    public void everyLayoutInflates() throws Exception {
        // A device-default theme lets layouts resolve theme attributes while they inflate.
        Context themed = new ContextThemeWrapper(app, android.R.style.Theme_DeviceDefault);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        // Walks every field of R.layout, so a newly added layout is covered without changing this
        // test.
        for (Field f : R.layout.class.getFields()) {
            try {
                // Inflating against a parent without attaching still applies layout params, as a
                // real container would.
                View v = inflater.inflate(f.getInt(null), new FrameLayout(themed), false);
                assertTrue(v != null);
            } catch (Exception e) {
                failed.add(f.getName() + ": " + e);
            }
        }
        try {
            // RemoteViews accepts only a limited set of view classes, so a layout that inflates
            // normally can still fail here.
            new RemoteViews(app.getPackageName(), R.layout.widget42_case).apply(themed, new FrameLayout(themed));
        } catch (Exception e) {
            failed.add("widget42_case as RemoteViews: " + e);
        }
        // The list of failures becomes the assertion message.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    /** The clock menu holds its four items, in order, each with a title. */
    @Test
    public void clockMenuInflates() {
        Context themed = new ContextThemeWrapper(app, android.R.style.Theme_DeviceDefault);
        // A PopupMenu supplies a real Menu instance to inflate into.
        Menu menu = new PopupMenu(themed, new View(themed)).getMenu();
        new MenuInflater(themed).inflate(ResourceIds2.MenuIds.menu_clock, menu);
        int[] ids = {R.id.menu_calendar, R.id.menu_12h, R.id.menu_reset, R.id.menu_info};
        // The size check rules out extra items; the loop then fixes their order and requires
        // non-empty titles.
        assertEquals(ids.length, menu.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], menu.getItem(i).getItemId());
            assertTrue(menu.getItem(i).getTitle().length() > 0);
        }
    }
}

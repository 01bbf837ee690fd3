/*
 * Maps tag strings to layout resource ids and is filled once in a static initialiser when the
 * class loads. Each key is "layout/" plus the layout name plus "_0", and maps to the R.layout id
 * of that name. A tag not in the map gives null from get.
 */
package lookup;

import com.welrovan.os14.launcher.R;

import java.util.HashMap;

/** The toolbox module's layout tags and the layouts they belong to. */
public final class LayoutIds {

    public static final HashMap<String, Integer> ids = new HashMap<>(7);

    static {
        ids.put("layout/toolbox_item_view_0", R.layout.toolbox_item_view);
        ids.put("layout/toolbox_lib_activity_layout_0", R.layout.toolbox_lib_activity_layout);
        ids.put("layout/toolbox_theme_item_0", R.layout.toolbox_theme_item);
        ids.put("layout/toolbox_theme_layout_0", R.layout.toolbox_theme_layout);
        ids.put("layout/toolbox_wallpaper_item_0", R.layout.toolbox_wallpaper_item);
        ids.put("layout/toolbox_wallpaper_layout_0", R.layout.toolbox_wallpaper_layout);
        ids.put("layout/toolbox_weather_ios14_widget_layout_0", R.layout.toolbox_weather_ios14_widget_layout);
    }
}

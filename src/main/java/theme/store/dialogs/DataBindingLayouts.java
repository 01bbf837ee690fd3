/*
 * The map is filled once in a static initialiser, when the class is first used, and is then read
 * by tag. Twelve calls to a0_2.putLayoutIds each pass the map with two id and tag pairs, and one
 * last pair is put directly, for 25 tags in all.
 */
package theme.store.dialogs;

import com.ironsource.adqualitysdk.sdk.i.a0_2;

import java.util.HashMap;

// Data binding layout tags mapped to their layout resource ids.
public abstract class DataBindingLayouts {

    /**
     * Keys look like layout/<name>_0. get on an absent tag returns null, so a caller unboxing the
     * result to int must check first.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(25);

    static {
        // Argument order is first id, map, first tag, second id, second tag.
        a0_2.putLayoutIds(2131558665, layoutIds, "layout/detail_title_bar_layout_0", 2131558817, "layout/icon_shape_item_0");
        a0_2.putLayoutIds(2131558844, layoutIds, "layout/layout_wallpaper_new_detail_activity_0", 2131558845,
                "layout/layout_wp_detail_fragment_0");
        a0_2.putLayoutIds(2131558846, layoutIds, "layout/layout_wp_preview_item_0", 2131558883,
                "layout/live_wallpaper_tab_activity_0");
        a0_2.putLayoutIds(2131558914, layoutIds, "layout/mine_tab_activity_0", 2131559011, "layout/play_wallpaper_activity_0");
        a0_2.putLayoutIds(2131559132, layoutIds, "layout/set_wallpaper_activity_0", 2131559155, "layout/simple_store_layout_0");
        a0_2.putLayoutIds(2131559188, layoutIds, "layout/theme_detail_layout_0", 2131559193, "layout/theme_feed_view_0");
        a0_2.putLayoutIds(2131559199, layoutIds, "layout/theme_latest_view_item_0", 2131559200,
                "layout/theme_lib_search_layout_0");
        a0_2.putLayoutIds(2131559204, layoutIds, "layout/theme_more_item_0", 2131559206, "layout/theme_pre_item_0");
        a0_2.putLayoutIds(2131559210, layoutIds, "layout/theme_preview_config_layout_0", 2131559212,
                "layout/theme_preview_item_0");
        a0_2.putLayoutIds(2131559213, layoutIds, "layout/theme_preview_layout_0", 2131559220, "layout/theme_tab_activity_0");
        a0_2.putLayoutIds(2131559246, layoutIds, "layout/wallpaper_category_view_0", 2131559252,
                "layout/wallpaper_each_category_activity_0");
        a0_2.putLayoutIds(2131559254, layoutIds, "layout/wallpaper_feed_item_view_0", 2131559261,
                "layout/wallpaper_latest_view_list_0");
        // Integer.valueOf boxes the id for the map; this is the only entry put without a0_2.
        layoutIds.put("layout/wallpaper_preview_bottom_bar_layout_0", Integer.valueOf(2131559273));
    }
}

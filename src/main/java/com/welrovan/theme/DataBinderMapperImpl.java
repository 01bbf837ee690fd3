/*
 * Maps layout resource ids to the binding classes for those layouts. The static table gives each
 * layout a small index. getDataBinder turns a requested layout id into that index, checks the root
 * view's tag, and builds the matching binding. Layouts missing from the table yield null, so the
 * framework can try the mappers returned by collectDependencies. getLayoutId works the other way,
 * from a tag string to a layout id, and convertBrIdToString names binding variable ids; both read
 * tables kept in other classes. The table is filled once when the class loads and is only read
 * after that.
 */
package com.welrovan.theme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ThemeLibSearchLayoutBinding;
import binding.DetailTitleBarLayoutBinding;
import binding.IconShapeItemBinding;
import binding.ThemeMoreItemBinding;
import binding.LayoutWallpaperNewDetailActivityBinding;
import binding.ThemePreItemBinding;
import binding.ThemePreviewConfigLayoutBinding;
import binding.LayoutWpDetailFragmentBinding;
import binding.ThemePreviewItemBinding;
import binding.LayoutWpPreviewItemBinding;
import binding.ThemePreviewLayoutBinding;
import binding.LiveWallpaperTabActivityBinding;
import binding.MineTabActivityBinding;
import binding.ThemeTabActivityBinding;
import binding.PlayWallpaperActivityBinding;
import binding.WallpaperCategoryViewBinding;
import binding.SetWallpaperActivityBinding;
import binding.WallpaperEachCategoryActivityBinding;
import binding.WallpaperFeedItemViewBinding;
import binding.SimpleStoreLayoutBinding;
import binding.WallpaperLatestViewListBinding;
import binding.ThemeDetailLayoutBinding;
import binding.WallpaperPreviewBottomBarLayoutBinding;
import binding.ThemeFeedViewBinding;
import viewbinding.ThemeItemLayoutBinding;
import viewbinding.ThemeLatestViewItemBinding;

import theme.store.dialogs.WallpaperTypes;
import theme.store.dialogs.DataBindingLayouts;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id and valued by the case index used in both getDataBinder
     * switches. A layout missing here reads back as 0 from SparseIntArray.get, which both callers
     * treat as not handled by this mapper.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(25);

    static {
        // Indexes run from 1 to 26 with no gaps, and each one equals a case label below. 0 is
        // never used because it means a missing key. Adding a layout needs a new put here and a
        // matching case; it needs a branch in the array overload too if the layout can have
        // several roots.
        layoutIdMap.put(R.layout.detail_title_bar_layout, 1);
        layoutIdMap.put(R.layout.icon_shape_item, 2);
        layoutIdMap.put(R.layout.layout_wallpaper_new_detail_activity, 3);
        layoutIdMap.put(R.layout.layout_wp_detail_fragment, 4);
        layoutIdMap.put(R.layout.layout_wp_preview_item, 5);
        layoutIdMap.put(R.layout.live_wallpaper_tab_activity, 6);
        layoutIdMap.put(R.layout.mine_tab_activity, 7);
        layoutIdMap.put(R.layout.play_wallpaper_activity, 8);
        layoutIdMap.put(R.layout.set_wallpaper_activity, 9);
        layoutIdMap.put(R.layout.simple_store_layout, 10);
        layoutIdMap.put(R.layout.theme_detail_layout, 11);
        layoutIdMap.put(R.layout.theme_feed_view, 12);
        layoutIdMap.put(R.layout.theme_latest_view_item, 13);
        layoutIdMap.put(R.layout.theme_lib_search_layout, 14);
        layoutIdMap.put(R.layout.theme_more_item, 15);
        layoutIdMap.put(R.layout.theme_pre_item, 16);
        layoutIdMap.put(R.layout.theme_preview_config_layout, 17);
        layoutIdMap.put(R.layout.theme_preview_item, 18);
        layoutIdMap.put(R.layout.theme_preview_layout, 19);
        layoutIdMap.put(R.layout.theme_tab_activity, 20);
        layoutIdMap.put(R.layout.wallpaper_category_view, 21);
        layoutIdMap.put(R.layout.wallpaper_each_category_activity, 22);
        layoutIdMap.put(R.layout.wallpaper_feed_item_view, 23);
        layoutIdMap.put(R.layout.wallpaper_latest_view_list, 24);
        layoutIdMap.put(R.layout.wallpaper_preview_bottom_bar_layout, 25);
        // The mine tab's wallpaper card (MineWallpaperAdapter), whose binding no other mapper makes.
        layoutIdMap.put(R.layout.theme_item_layout, 26);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity matches the five mappers added below.
        ArrayList arrayList = new ArrayList(5);
        // These mappers cover layouts from other modules. The framework consults them for any
        // layout id this class returns null for.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.da.config.DataBinderMapperImpl());
        arrayList.add(new com.extra.iconshape.DataBinderMapperImpl());
        arrayList.add(new com.liveeffectlib.DataBinderMapperImpl());
        arrayList.add(new databinding.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int i) {
        // The cast assumes the table holds strings keyed by binding variable id. The id is passed
        // through unchanged.
        return (String) WallpaperTypes.typeNames.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // An unknown layout id gives 0 and falls through to the null at the end, without the tag
        // being read. For example, a layout id never put in the table returns 0, so i2 > 0 fails.
        int i2 = layoutIdMap.get(i);
        if (i2 > 0) {
            // The tag takes the form layout/<name>_0 on a view inflated from a data-binding
            // layout. A mapped layout whose root has no tag is an error, so it throws rather than
            // returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one index with one layout and accepts only that layout's own tag. A
            // view whose tag names a different layout throws instead of being bound with the wrong
            // fields.
            switch (i2) {
                case 1:
                    if ("layout/detail_title_bar_layout_0".equals(tag)) {
                        return new DetailTitleBarLayoutBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for detail_title_bar_layout is invalid. Received: " + tag);
                case 2:
                    if ("layout/icon_shape_item_0".equals(tag)) {
                        return new IconShapeItemBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for icon_shape_item is invalid. Received: " + tag);
                case 3:
                    if ("layout/layout_wallpaper_new_detail_activity_0".equals(tag)) {
                        return new LayoutWallpaperNewDetailActivityBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_wallpaper_new_detail_activity is invalid. Received: " + tag);
                case 4:
                    if ("layout/layout_wp_detail_fragment_0".equals(tag)) {
                        return new LayoutWpDetailFragmentBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_wp_detail_fragment is invalid. Received: " + tag);
                case 5:
                    if ("layout/layout_wp_preview_item_0".equals(tag)) {
                        // This binding's constructor takes an array of roots, so the single view
                        // is wrapped in a one-element array. The array overload below builds the
                        // same binding from several roots.
                        return new LayoutWpPreviewItemBinding(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
                case 6:
                    if ("layout/live_wallpaper_tab_activity_0".equals(tag)) {
                        return new LiveWallpaperTabActivityBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for live_wallpaper_tab_activity is invalid. Received: " + tag);
                case 7:
                    if ("layout/mine_tab_activity_0".equals(tag)) {
                        return new MineTabActivityBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for mine_tab_activity is invalid. Received: " + tag);
                case 8:
                    if ("layout/play_wallpaper_activity_0".equals(tag)) {
                        return new PlayWallpaperActivityBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for play_wallpaper_activity is invalid. Received: " + tag);
                case 9:
                    if ("layout/set_wallpaper_activity_0".equals(tag)) {
                        return new SetWallpaperActivityBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for set_wallpaper_activity is invalid. Received: " + tag);
                case 10:
                    if ("layout/simple_store_layout_0".equals(tag)) {
                        return new SimpleStoreLayoutBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for simple_store_layout is invalid. Received: " + tag);
                case 11:
                    if ("layout/theme_detail_layout_0".equals(tag)) {
                        return new ThemeDetailLayoutBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_detail_layout is invalid. Received: " + tag);
                case 12:
                    if ("layout/theme_feed_view_0".equals(tag)) {
                        return new ThemeFeedViewBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_feed_view is invalid. Received: " + tag);
                case 13:
                    if ("layout/theme_latest_view_item_0".equals(tag)) {
                        // The arguments come in reverse order here, component first and then view.
                        // Case 26 uses the same order for the other class imported from the
                        // viewbinding package.
                        return new ThemeLatestViewItemBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for theme_latest_view_item is invalid. Received: " + tag);
                case 14:
                    if ("layout/theme_lib_search_layout_0".equals(tag)) {
                        return new ThemeLibSearchLayoutBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_lib_search_layout is invalid. Received: " + tag);
                case 15:
                    if ("layout/theme_more_item_0".equals(tag)) {
                        return new ThemeMoreItemBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_more_item is invalid. Received: " + tag);
                case 16:
                    if ("layout/theme_pre_item_0".equals(tag)) {
                        return new ThemePreItemBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_pre_item is invalid. Received: " + tag);
                case 17:
                    if ("layout/theme_preview_config_layout_0".equals(tag)) {
                        return new ThemePreviewConfigLayoutBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_preview_config_layout is invalid. Received: " + tag);
                case 18:
                    if ("layout/theme_preview_item_0".equals(tag)) {
                        return new ThemePreviewItemBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_preview_item is invalid. Received: " + tag);
                case 19:
                    if ("layout/theme_preview_layout_0".equals(tag)) {
                        return new ThemePreviewLayoutBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_preview_layout is invalid. Received: " + tag);
                case 20:
                    if ("layout/theme_tab_activity_0".equals(tag)) {
                        return new ThemeTabActivityBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_tab_activity is invalid. Received: " + tag);
                case 21:
                    if ("layout/wallpaper_category_view_0".equals(tag)) {
                        return new WallpaperCategoryViewBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_category_view is invalid. Received: " + tag);
                case 22:
                    if ("layout/wallpaper_each_category_activity_0".equals(tag)) {
                        return new WallpaperEachCategoryActivityBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_each_category_activity is invalid. Received: " + tag);
                case 23:
                    if ("layout/wallpaper_feed_item_view_0".equals(tag)) {
                        return new WallpaperFeedItemViewBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_feed_item_view is invalid. Received: " + tag);
                case 24:
                    if ("layout/wallpaper_latest_view_list_0".equals(tag)) {
                        return new WallpaperLatestViewListBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_latest_view_list is invalid. Received: " + tag);
                case 25:
                    if ("layout/wallpaper_preview_bottom_bar_layout_0".equals(tag)) {
                        return new WallpaperPreviewBottomBarLayoutBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_preview_bottom_bar_layout is invalid. Received: " + tag);
                case 26:
                    if ("layout/theme_item_layout_0".equals(tag)) {
                        return new ThemeItemLayoutBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for theme_item_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for ids missing from the table. Every mapped index from 1 to 26 has a case
        // that either returns a binding or throws.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array returns null before any lookup, because the tag is read from the
        // first view.
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        int i2 = layoutIdMap.get(i);
        if (i2 > 0) {
            Object tag = viewArr[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (i2 != 5) {
                return null;
            } else {
                if ("layout/layout_wp_preview_item_0".equals(tag)) {
                    // The whole array is passed on, not just the first view whose tag was checked.
                    return new LayoutWpPreviewItemBinding(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
            }
        } else {
            return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // A null name and a name missing from the map both yield 0, the same value layoutIdMap
        // uses for not found.
        if (str == null || (num = DataBindingLayouts.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}

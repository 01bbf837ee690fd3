/*
 * Data binding lookup for this module's seven layouts. A layout resource id is first translated
 * through layoutIds to a small index. getDataBinder then checks the root view's tag against the
 * one string expected for that layout and constructs the matching binding class.
 * collectDependencies chains the base adapters mapper, while convertBrIdToString and getLayoutId
 * answer from the BrIds and LayoutIds tables.
 */
package com.welrovan.toolboxlib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import lookup.BrIds;
import lookup.LayoutIds;

import bindings.ToolboxItemViewBindingImpl;
import bindings.ToolboxLibActivityLayoutBindingImpl;
import bindings.ToolboxThemeItemBindingImpl;
import bindings.ToolboxThemeLayoutBindingImpl;
import bindings.ToolboxWallpaperItemBindingImpl;
import bindings.ToolboxWallpaperLayoutBindingImpl;
import bindings.ToolboxWeatherIos14WidgetLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean a layout this mapper does not know.
     */
    private static final int LAYOUT_TOOLBOXITEMVIEW = 1;
    private static final int LAYOUT_TOOLBOXLIBACTIVITYLAYOUT = 2;
    private static final int LAYOUT_TOOLBOXTHEMEITEM = 3;
    private static final int LAYOUT_TOOLBOXTHEMELAYOUT = 4;
    private static final int LAYOUT_TOOLBOXWALLPAPERITEM = 5;
    private static final int LAYOUT_TOOLBOXWALLPAPERLAYOUT = 6;
    private static final int LAYOUT_TOOLBOXWEATHERIOS14WIDGETLAYOUT = 7;
    /**
     * Capacity 7 fits the seven entries put in the static block; it is filled once, when the class
     * loads.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    // Maps layout resource ids to the binding index used in getDataBinder
    static {
        layoutIds.put(2131559226, LAYOUT_TOOLBOXITEMVIEW);
        layoutIds.put(2131559227, LAYOUT_TOOLBOXLIBACTIVITYLAYOUT);
        layoutIds.put(2131559228, LAYOUT_TOOLBOXTHEMEITEM);
        layoutIds.put(2131559229, LAYOUT_TOOLBOXTHEMELAYOUT);
        layoutIds.put(2131559230, LAYOUT_TOOLBOXWALLPAPERITEM);
        layoutIds.put(2131559231, LAYOUT_TOOLBOXWALLPAPERLAYOUT);
        layoutIds.put(2131559232, LAYOUT_TOOLBOXWEATHERIOS14WIDGETLAYOUT);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A new list is built on every call and holds only the base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        return BrIds.keys.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id yields 0 and skips straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched, so it fails at once
            // rather than binding the wrong class.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No default is needed: the static block stores only indices 1 to 7, and each has a
            // case. Each case accepts only its exact tag string; any other tag, such as one for a
            // different layout, raises IllegalArgumentException naming the layout.
            switch (localizedLayoutId) {
                case LAYOUT_TOOLBOXITEMVIEW /* 1 */:
                    if ("layout/toolbox_item_view_0".equals(tag)) {
                        return new ToolboxItemViewBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for toolbox_item_view is invalid. Received: " + tag);
                case LAYOUT_TOOLBOXLIBACTIVITYLAYOUT /* 2 */:
                    if ("layout/toolbox_lib_activity_layout_0".equals(tag)) {
                        return new ToolboxLibActivityLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for toolbox_lib_activity_layout is invalid. Received: " + tag);
                case LAYOUT_TOOLBOXTHEMEITEM /* 3 */:
                    if ("layout/toolbox_theme_item_0".equals(tag)) {
                        return new ToolboxThemeItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for toolbox_theme_item is invalid. Received: " + tag);
                case LAYOUT_TOOLBOXTHEMELAYOUT /* 4 */:
                    if ("layout/toolbox_theme_layout_0".equals(tag)) {
                        return new ToolboxThemeLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for toolbox_theme_layout is invalid. Received: " + tag);
                case LAYOUT_TOOLBOXWALLPAPERITEM /* 5 */:
                    if ("layout/toolbox_wallpaper_item_0".equals(tag)) {
                        return new ToolboxWallpaperItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for toolbox_wallpaper_item is invalid. Received: " + tag);
                case LAYOUT_TOOLBOXWALLPAPERLAYOUT /* 6 */:
                    if ("layout/toolbox_wallpaper_layout_0".equals(tag)) {
                        return new ToolboxWallpaperLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for toolbox_wallpaper_layout is invalid. Received: " + tag);
                case LAYOUT_TOOLBOXWEATHERIOS14WIDGETLAYOUT /* 7 */:
                    if ("layout/toolbox_weather_ios14_widget_layout_0".equals(tag)) {
                        return new ToolboxWeatherIos14WidgetLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for toolbox_weather_ios14_widget_layout is invalid. Received: " + tag);
            }
        }
        // Known layouts never get here, since every case returns or throws; only unknown ids end
        // here.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never returns a binding. It returns null for a null or empty array, an
        // unknown layout, or a tagged first view, and it throws only when a known layout's first
        // view has no tag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and a tag absent from LayoutIds.ids both give 0, the same value the other
        // lookups treat as unknown.
        if (tag == null || (tmpVal = LayoutIds.ids.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}

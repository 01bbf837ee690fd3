/*
 * Maps this module's data-binding layouts to their binding classes for Android's data binding
 * library. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against the exact
 * "layout/..._0" string expected for that number and builds the matching binding class, throwing
 * when the tag is absent or wrong. getLayoutId works the other way, from a tag string to a layout
 * resource id, through InnerLayoutIdLookup. Ids not found in these tables yield null or 0, and
 * collectDependencies lists the other modules' mappers that can answer for them instead.
 */
package com.welrovan.os14.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.welrovan.os14.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ClockThemeListViewBindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIosBindingImpl;
import com.welrovan.os14.launcher.databinding.ColorIconEditBottomLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomCalendarLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetAddBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderExpandLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigMainLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionBackgroundBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionGridBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionSwipeActionBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionTitleBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigTabLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigViewPagerBindingImpl;
import com.welrovan.os14.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.welrovan.os14.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.SearchBarPictureLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.SearchBindingImpl;
import com.welrovan.os14.launcher.databinding.SuperFolderLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;
import com.welrovan.os14.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.WidgetThemesItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lookup tables and the switch must be kept in step. Each layout needs an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP with its own local number, a switch case with that number in
 * getDataBinder, and a tag entry in InnerLayoutIdLookup. A layout missing from the first table is
 * treated as if it belonged to some other module, and null is returned for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local numbers 1 to 44 used by the switch in
   * getDataBinder. The capacity of 44 matches the number of put calls, so filling the array never
   * makes it grow. SparseIntArray.get answers 0 for a key it lacks, which is why 0 is never used
   * as a local number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Numbers run from 1 to 44 in the order of the puts, with no gaps or repeats. The switch tests
    // the number, not the resource id. If a number here is changed without changing its case, that
    // layout is checked against another layout's tag and throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_all, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_removead, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_feature, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_theme, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_setting_choose, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_free_style_text_clock_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_theme_list_view, 8);
    // Local number 9, clock_widget_ios, is the only layout whose binding class is built from an
    // array of views. It is also the only layout the View[] overload of getDataBinder handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios, 9);
    // The 4x2 and 4x4 clock layouts are separate resources, each with its own local number and
    // tag. This differs from theme_icon_shape_layout, where two tags share one number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x2, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x4, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.color_icon_edit_bottom_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_calendar_layout, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_text_clock_layout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_image_view_child, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_marquee_text_view_child, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_shape_image_view_child, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_text_clock_child, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_text_view_child, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.download_progress_content_dialog, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_add, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_config_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_config_layout, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_item_edit_layout, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_expand_layout, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_main_layout, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_background, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_grid, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_swipe_action, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_title, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_tab_layout, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_view_pager, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.lib_clock_widget_layout, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.prime_guide_activity, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.prime_guide_dialog_layout, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.search, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.search_bar_picture_layout, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.super_folder_layout, 38);
    // Local number 39, theme_icon_shape_layout, has one resource id but two valid tags, a plain
    // one and a landscape one. This single entry serves both, and getDataBinder tells them apart
    // only by the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_select_item_layout, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_select_layout, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.wallpaper_select_item_layout, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.wallpaper_select_layout, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.widget_themes_item_layout, 44);
  }

  /**
   * Returns the mappers of the other modules and libraries this app binds against, with one new
   * instance each in a fixed order. A layout id that this class maps to null can then be resolved
   * by one of these mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 equals the number of add calls below, so the list does not grow while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    // The data binding library's own base adapters mapper comes first, before the feature modules'
    // mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.wallpaper.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.theme.DataBinderMapperImpl());
    result.add(new com.welrovan.toolboxlib.DataBinderMapperImpl());
    result.add(new com.liblauncher.freestyle.DataBinderMapperImpl());
    result.add(new com.liblauncher.wallpaperwall.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    result.add(new com.dalnorio.lib.framewidget.DataBinderMapperImpl());
    result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
    // A new list is built on each call, so a caller may keep or change it without affecting later
    // calls.
    return result;
  }

  /**
   * Turns a BR variable id into its name through InnerBrLookup. Only id 0 is present, so any other
   * id returns null, which is what SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single inflated root view. For a layout of this module, the root
   * view's tag must be present and must equal the exact tag expected for that layout; otherwise an
   * exception is thrown rather than null being returned. For example, R.layout.search looks up to
   * 36, the tag must be "layout/search_0", and a new SearchBindingImpl for the view and component
   * is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module, or any id not put in the table, gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids of this module pass this check. All others skip straight to the null return, so
    // that other mappers can be asked.
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view passed in, and the tags of child views play no
      // part in choosing the class.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this case is a hard failure
      // rather than a miss.
      if(tag == null) {
        // A plain RuntimeException is thrown here, not an IllegalArgumentException. A caller that
        // catches IllegalArgumentException for a wrong tag therefore does not catch a missing one.
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 44 has a case, and each case either returns or throws, so no
      // known layout falls out of the switch.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String, such as an Integer,
          // fails the match and reaches the throw below.
          if ("layout/activity_prime_sub_section_0".equals(tag)) {
            return new ActivityPrimeSubSectionBindingImpl(view, bindingComponent);
          }
          // The message carries the expected layout name and the tag received. For example, a root
          // tagged "layout/search_0" passed with the id of activity_prime_sub_section fails here,
          // and that tag appears in the text.
          throw new IllegalArgumentException("The tag for activity_prime_sub_section is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_prime_sub_section_all_0".equals(tag)) {
            return new ActivityPrimeSubSectionAllBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_all is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_prime_sub_section_removead_0".equals(tag)) {
            return new ActivityPrimeSubSectionRemoveadBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_removead is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_feature is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_theme is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_setting_choose_0".equals(tag)) {
            return new ActivitySettingChooseBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_setting_choose is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
            return new ClockFreeStyleTextClockLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_free_style_text_clock_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/clock_theme_list_view_0".equals(tag)) {
            return new ClockThemeListViewBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_theme_list_view is invalid. Received: " + tag);
        }
        // The tag check is the same as in the other cases. ClockWidgetIosBindingImpl, however,
        // takes the component first and then an array of views, so the single view is wrapped in a
        // one-element array.
        case  9: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            return new ClockWidgetIosBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/clock_widget_ios_4x2_0".equals(tag)) {
            return new ClockWidgetIos4x2BindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x2 is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/clock_widget_ios_4x4_0".equals(tag)) {
            return new ClockWidgetIos4x4BindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x4 is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/color_icon_edit_bottom_layout_0".equals(tag)) {
            return new ColorIconEditBottomLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for color_icon_edit_bottom_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/custom_calendar_layout_0".equals(tag)) {
            return new CustomCalendarLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_calendar_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/custom_text_clock_layout_0".equals(tag)) {
            return new CustomTextClockLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_text_clock_layout is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/custom_widget_image_view_child_0".equals(tag)) {
            return new CustomWidgetImageViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_image_view_child is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
            return new CustomWidgetMarqueeTextViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_marquee_text_view_child is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
            return new CustomWidgetShapeImageViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_shape_image_view_child is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/custom_widget_text_clock_child_0".equals(tag)) {
            return new CustomWidgetTextClockChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_clock_child is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/custom_widget_text_view_child_0".equals(tag)) {
            return new CustomWidgetTextViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_view_child is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/download_progress_content_dialog_0".equals(tag)) {
            return new DownloadProgressContentDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for download_progress_content_dialog is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/flip_widget_add_0".equals(tag)) {
            return new FlipWidgetAddBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_add is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/folder_expand_layout_0".equals(tag)) {
            return new FolderExpandLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_expand_layout is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/folder_super_config_main_layout_0".equals(tag)) {
            return new FolderSuperConfigMainLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_main_layout is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/folder_super_config_section_background_0".equals(tag)) {
            return new FolderSuperConfigSectionBackgroundBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_background is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/folder_super_config_section_grid_0".equals(tag)) {
            return new FolderSuperConfigSectionGridBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_grid is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/folder_super_config_section_swipe_action_0".equals(tag)) {
            return new FolderSuperConfigSectionSwipeActionBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_swipe_action is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/folder_super_config_section_title_0".equals(tag)) {
            return new FolderSuperConfigSectionTitleBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_title is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/folder_super_config_tab_layout_0".equals(tag)) {
            return new FolderSuperConfigTabLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_tab_layout is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/folder_super_config_view_pager_0".equals(tag)) {
            return new FolderSuperConfigViewPagerBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_view_pager is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/lib_clock_widget_layout_0".equals(tag)) {
            return new LibClockWidgetLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for lib_clock_widget_layout is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/prime_guide_activity_0".equals(tag)) {
            return new PrimeGuideActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for prime_guide_activity is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/prime_guide_dialog_layout_0".equals(tag)) {
            return new PrimeGuideDialogLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for prime_guide_dialog_layout is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/search_0".equals(tag)) {
            return new SearchBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/search_bar_picture_layout_0".equals(tag)) {
            return new SearchBarPictureLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for search_bar_picture_layout is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/super_folder_layout_0".equals(tag)) {
            return new SuperFolderLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for super_folder_layout is invalid. Received: " + tag);
        }
        // theme_icon_shape_layout accepts two tags. The plain "layout/" tag is tried first and
        // yields ThemeIconShapeLayoutBindingImpl.
        case  39: {
          if ("layout/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingImpl(view, bindingComponent);
          }
          // The "layout-land/" tag yields the separate ThemeIconShapeLayoutBindingLandImpl class.
          // The choice between the two follows the tag on the root view, not any device state read
          // at this call.
          if ("layout-land/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingLandImpl(view, bindingComponent);
          }
          // Only a tag that matches neither of the two forms reaches this throw.
          throw new IllegalArgumentException("The tag for theme_icon_shape_layout is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
            return new WallpaperSelectItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_item_layout is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/wallpaper_select_layout_0".equals(tag)) {
            return new WallpaperSelectLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_layout is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/widget_themes_item_layout_0".equals(tag)) {
            return new WidgetThemesItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for widget_themes_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // number returns or throws inside the switch.
    return null;
  }

  /**
   * Builds a binding from several root views. A null or empty array gives null at once; otherwise
   * only the first view's tag is checked. Only clock_widget_ios (local number 9) has a case here,
   * so any other layout of this module leaves the switch and gets null, not an exception, even
   * though its number is above 0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check runs before views[0] is read, which would otherwise throw on null or empty input.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same table as the single-view overload, so local numbers mean the same thing
    // in both.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Tags on views after the first are never read, and the whole array is passed to the binding
      // as given.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The tag literal equals the one the single-view overload expects for number 9, so both
        // overloads accept the same tagged root.
        case  9: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            return new ClockWidgetIosBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for ids of other modules and for known layouts other than clock_widget_ios.
    return null;
  }

  /**
   * Turns a root tag string into the R.layout id it belongs to, the reverse of the tag check in
   * getDataBinder. A result of 0 means not found, both for a null tag and for a tag missing from
   * the table. For example, "layout/search_0" gives R.layout.search, while "layout/search_1" gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This returns before the table is touched, so a null tag is answered without a lookup.
    if (tag == null) {
      return 0;
    }
    // get gives null for a missing tag, so tmpVal is tested before unboxing to avoid a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This is the static tag-to-layout table read by getLayoutId. As a nested holder class, it is
   * loaded and filled on the first use of sKeys, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 45 equals the number of entries: one per layout of this module, plus a
     * second, landscape tag for theme_icon_shape_layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each tag here must equal, character for character, the literal that getDataBinder checks
      // for the same layout. If a tag appears in only one of the two places, getDataBinder rejects
      // that layout's root, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/activity_prime_sub_section_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section);
      sKeys.put("layout/activity_prime_sub_section_all_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_all);
      sKeys.put("layout/activity_prime_sub_section_removead_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_removead);
      sKeys.put("layout/activity_prime_sub_section_unlock_feature_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_feature);
      sKeys.put("layout/activity_prime_sub_section_unlock_theme_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_theme);
      sKeys.put("layout/activity_setting_choose_0", com.welrovan.os14.launcher.R.layout.activity_setting_choose);
      sKeys.put("layout/clock_free_style_text_clock_layout_0", com.welrovan.os14.launcher.R.layout.clock_free_style_text_clock_layout);
      sKeys.put("layout/clock_theme_list_view_0", com.welrovan.os14.launcher.R.layout.clock_theme_list_view);
      // This tag is the one both getDataBinder overloads accept for clock_widget_ios.
      sKeys.put("layout/clock_widget_ios_0", com.welrovan.os14.launcher.R.layout.clock_widget_ios);
      sKeys.put("layout/clock_widget_ios_4x2_0", com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x2);
      sKeys.put("layout/clock_widget_ios_4x4_0", com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x4);
      sKeys.put("layout/color_icon_edit_bottom_layout_0", com.welrovan.os14.launcher.R.layout.color_icon_edit_bottom_layout);
      sKeys.put("layout/custom_calendar_layout_0", com.welrovan.os14.launcher.R.layout.custom_calendar_layout);
      sKeys.put("layout/custom_text_clock_layout_0", com.welrovan.os14.launcher.R.layout.custom_text_clock_layout);
      sKeys.put("layout/custom_widget_image_view_child_0", com.welrovan.os14.launcher.R.layout.custom_widget_image_view_child);
      sKeys.put("layout/custom_widget_marquee_text_view_child_0", com.welrovan.os14.launcher.R.layout.custom_widget_marquee_text_view_child);
      sKeys.put("layout/custom_widget_shape_image_view_child_0", com.welrovan.os14.launcher.R.layout.custom_widget_shape_image_view_child);
      sKeys.put("layout/custom_widget_text_clock_child_0", com.welrovan.os14.launcher.R.layout.custom_widget_text_clock_child);
      sKeys.put("layout/custom_widget_text_view_child_0", com.welrovan.os14.launcher.R.layout.custom_widget_text_view_child);
      sKeys.put("layout/download_progress_content_dialog_0", com.welrovan.os14.launcher.R.layout.download_progress_content_dialog);
      sKeys.put("layout/flip_widget_add_0", com.welrovan.os14.launcher.R.layout.flip_widget_add);
      sKeys.put("layout/flip_widget_config_item_0", com.welrovan.os14.launcher.R.layout.flip_widget_config_item);
      sKeys.put("layout/flip_widget_config_layout_0", com.welrovan.os14.launcher.R.layout.flip_widget_config_layout);
      sKeys.put("layout/flip_widget_item_edit_layout_0", com.welrovan.os14.launcher.R.layout.flip_widget_item_edit_layout);
      sKeys.put("layout/folder_expand_layout_0", com.welrovan.os14.launcher.R.layout.folder_expand_layout);
      sKeys.put("layout/folder_super_config_main_layout_0", com.welrovan.os14.launcher.R.layout.folder_super_config_main_layout);
      sKeys.put("layout/folder_super_config_section_background_0", com.welrovan.os14.launcher.R.layout.folder_super_config_section_background);
      sKeys.put("layout/folder_super_config_section_grid_0", com.welrovan.os14.launcher.R.layout.folder_super_config_section_grid);
      sKeys.put("layout/folder_super_config_section_swipe_action_0", com.welrovan.os14.launcher.R.layout.folder_super_config_section_swipe_action);
      sKeys.put("layout/folder_super_config_section_title_0", com.welrovan.os14.launcher.R.layout.folder_super_config_section_title);
      sKeys.put("layout/folder_super_config_tab_layout_0", com.welrovan.os14.launcher.R.layout.folder_super_config_tab_layout);
      sKeys.put("layout/folder_super_config_view_pager_0", com.welrovan.os14.launcher.R.layout.folder_super_config_view_pager);
      sKeys.put("layout/lib_clock_widget_layout_0", com.welrovan.os14.launcher.R.layout.lib_clock_widget_layout);
      sKeys.put("layout/prime_guide_activity_0", com.welrovan.os14.launcher.R.layout.prime_guide_activity);
      sKeys.put("layout/prime_guide_dialog_layout_0", com.welrovan.os14.launcher.R.layout.prime_guide_dialog_layout);
      sKeys.put("layout/search_0", com.welrovan.os14.launcher.R.layout.search);
      sKeys.put("layout/search_bar_picture_layout_0", com.welrovan.os14.launcher.R.layout.search_bar_picture_layout);
      sKeys.put("layout/super_folder_layout_0", com.welrovan.os14.launcher.R.layout.super_folder_layout);
      // This entry and the next map two tags to one resource id, so getLayoutId cannot tell the
      // plain form from the landscape form. That distinction is made only in getDataBinder.
      sKeys.put("layout/theme_icon_shape_layout_0", com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout);
      sKeys.put("layout-land/theme_icon_shape_layout_0", com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout);
      sKeys.put("layout/theme_select_item_layout_0", com.welrovan.os14.launcher.R.layout.theme_select_item_layout);
      sKeys.put("layout/theme_select_layout_0", com.welrovan.os14.launcher.R.layout.theme_select_layout);
      sKeys.put("layout/wallpaper_select_item_layout_0", com.welrovan.os14.launcher.R.layout.wallpaper_select_item_layout);
      sKeys.put("layout/wallpaper_select_layout_0", com.welrovan.os14.launcher.R.layout.wallpaper_select_layout);
      sKeys.put("layout/widget_themes_item_layout_0", com.welrovan.os14.launcher.R.layout.widget_themes_item_layout);
    }
  }

  // The BR names of this module; no layout here binds a variable, so only "_all" (id 0).
  private static class InnerBrLookup {
    /**
     * Keys are BR ids and values are their names, and the capacity of 1 fits the single entry. As
     * a nested holder, it is filled on the first convertBrIdToString call.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is named "_all", so convertBrIdToString(0) gives "_all" and every other id gives
      // null.
      sKeys.put(0, "_all");
    }
  }
}

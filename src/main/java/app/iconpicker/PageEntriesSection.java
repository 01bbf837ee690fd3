/*
 * Builds one vertical section of navigation rows. Wallpaper category rows are loaded off the main
 * thread and reloaded whenever wallpaper services change; fixed rows follow for the grid, clock
 * face, custom theme and settings. Pages open in the picker container with a back-stack entry,
 * while the clock face opens as an activity for result. The package-change registration made in
 * createView is undone in release.
 */
package app.iconpicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.customization.picker.theme.CustomThemeActivity;
import com.android.wallpaper.module.WallpaperActionHandler;
import com.android.wallpaper.module.WallpaperModuleImpl;
import com.android.wallpaper.module.WallpaperModuleProvider;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.launcher.R;

import app.callbacks.WallpaperGridFragment;
import app.options.SectionOptionStore;
import app.wallpaper.recommend.CollectionWallpaperSource;
import app.wallpaper.recommend.PickerSection;
import app.wallpaper.recommend.SectionNavigator;
import app.wallpaper.recommend.WallpaperSource;
import clockface.ClockFacePickerActivity;
import loader.ListLoader;

/**
 * The icon page's rows to its other pages: the wallpaper sources (a category opens its page, the
 * gallery asks for a picture), the app grid, the clock face, the custom theme and the settings.
 */
public final class PageEntriesSection implements PickerSection {
    /** The clock-face picker's answer comes back to the picker activity under this code. */
    public static final int REQUEST_CLOCK_FACE = 2;
    public final FragmentActivity activity;
    public final SectionNavigator navigator;
    /** Tells the category rows' loader of live wallpaper apps coming and going (f 14), as the category page is told. */
    public WallpaperActionHandler packageStatusNotifier;
    public androidx.window.embedding.f packageStatusListener;
    private int categoryRows;

    public PageEntriesSection(FragmentActivity activity, SectionNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    /** The clock face the widgets show, a theme setting (clock_face_name). */
    public static SectionOptionStore clockFace(Context context) {
        // Each call makes a new store over the clock_face_name setting, with preview turned off
        // before its value is read for the clock face picker.
        SectionOptionStore store = new SectionOptionStore(context, "clock_face_name") {
        };
        store.preview = false;
        return store;
    }

    /** Shows a page over the icon page in the picker's container; back returns. */
    public void showPage(Fragment page) {
        // Replacing with a back-stack entry means the back key pops this page and restores the
        // icon page.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.picker_container, page)
                .addToBackStack(null).commit();
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public SectionView createView(Context context) {
        SectionView view = new SectionView(context, null);
        view.setOrientation(LinearLayout.VERTICAL);
        // Reading the categories asks the system and each live wallpaper's settings, so it runs off the
        // main thread; their rows come on top, in place of those of an earlier delivery.
        ListLoader listLoader = new ListLoader(context, categories -> {
            // Category rows always occupy indices 0 to categoryRows-1, so removing that many from
            // the top drops only the earlier delivery's rows; on the first delivery the count is 0
            // and nothing is removed. Inserting from index 0 upward keeps them above the fixed
            // rows whether the loader answers before or after those are added.
            view.removeViews(0, categoryRows);
            categoryRows = 0;
            for (WallpaperSource source : categories) {
                TextView row = row(view, categoryRows++, source.key, v -> {
                    // Collection sources open their category page inside the picker; any other
                    // source starts its own picker from the activity.
                    if (source instanceof CollectionWallpaperSource) {
                        showPage(((WallpaperModuleImpl) WallpaperModuleProvider.getInstance()).createCategoryFragment(source.id));
                    } else {
                        source.launchPicker(activity);
                    }
                });
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(source.loadIcon(context), null, null, null);
            }
        });
        listLoader.deliver(false);
        packageStatusNotifier = new WallpaperActionHandler(context);
        packageStatusListener = new androidx.window.embedding.f(listLoader, 14);
        packageStatusNotifier.registerCallback2(packageStatusListener, "android.service.wallpaper.WallpaperService");
        // The navigator must also implement IIconPicker, or this tap throws ClassCastException.
        row(view, -1, context.getString(R.string.grid_title), v -> ((IIconPicker) navigator).show(new WallpaperGridFragment()));
        // The current clock face goes along as an extra, and the answer returns to the activity
        // under REQUEST_CLOCK_FACE.
        row(view, -1, context.getString(R.string.clock_face_title), v -> activity.startActivityForResult(
                new Intent(activity, ClockFacePickerActivity.class).putExtra("clock_face_name", clockFace(activity).read(false)),
                REQUEST_CLOCK_FACE));
        row(view, -1, context.getString(R.string.custom_theme_title), v -> activity.startActivity(new Intent(activity, CustomThemeActivity.class)));
        row(view, -1, context.getString(R.string.picker_settings), v -> showPage(new SettingsFragment()));
        return view;
    }

    /** A row at index of parent (-1: last). */
    private static TextView row(SectionView parent, int index, String title, View.OnClickListener listener) {
        TextView row = new TextView(parent.getContext());
        // Padding and the icon gap are 16 dp in pixels: at density 2.0 that is 32 px, with
        // fractional results truncated toward zero.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setCompoundDrawablePadding(pad);
        row.setText(title);
        row.setOnClickListener(listener);
        // ViewGroup.addView with index -1 appends at the end.
        parent.addView(row, index);
        return row;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        // The listener is set only in createView, so a section released without ever building its
        // view skips unregistering.
        if (packageStatusListener != null) {
            packageStatusNotifier.unregisterCallback2(packageStatusListener);
        }
    }
}

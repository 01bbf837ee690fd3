/*
 * Lists themes by name in a ListView whose rows line up with the shown list by position. show
 * swaps both lists in one posted task on the main thread, so a tap never indexes a shown list that
 * is out of step with the names. A tap opens ThemeApplyActivity with the ThemeItem under
 * "theme_data". A long press passes the item's wallpaperPath to setWallpaper, which subclasses may
 * override. onWallpaperSet closes the progress dialog and shows a success toast.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.themestore.ui.WallpaperSetTask;
import model.ThemeItem;

/**
 * A mine page listing themes: a tap opens ThemeApplyActivity on one, a long press sets its
 * wallpaper from its file (WallpaperSetTask mode 1, which sets nothing for a file that is missing):
 * the installed themes' page, WallpaperLocalView, and the downloaded ones' (MineThemeTabView).
 */
public class MineThemeView extends TabView {
    public ProgressDialog progressDialog;
    /** The themes listed, as last found. */
    public final ArrayList<ThemeItem> shown = new ArrayList<>();
    public final ListView list;
    private final ArrayAdapter<String> names;

    public MineThemeView(Context context) {
        super(context);
        // The adapter starts empty; show fills it.
        names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list = new ListView(context);
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> context.startActivity(
                new Intent(context, ThemeApplyActivity.class).putExtra("theme_data", shown.get(position))));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            setWallpaper(shown.get(position).wallpaperPath);
            // Returning true consumes the long press, so no plain item click follows.
            return true;
        });
    }

    /** Lists found, on the main thread. */
    public void show(ArrayList<ThemeItem> found) {
        // found is read inside the posted task, so the caller must not change it afterwards.
        post(() -> {
            shown.clear();
            shown.addAll(found);
            names.clear();
            for (ThemeItem theme : found) {
                names.add(theme.name);
            }
        });
    }

    public void setWallpaper(String path) {
        // An indeterminate spinner that stays up until onWallpaperSet dismisses it.
        progressDialog = ProgressDialog.show(context, null, null, true);
        // The task reads its params as a String[]; a lone path would come as an Object[].
        new WallpaperSetTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
    }

    public void onWallpaperSet() {
        // Both are checked, because the dialog may never have opened or may already be gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
    }
}

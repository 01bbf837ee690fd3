package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

import app.themestore.ui.WallpaperSetTask;

/**
 * A mine page whose theme wallpapers are set from their files (WallpaperSetTask mode 1, which sets
 * nothing for a file that is missing): the installed themes' page, WallpaperLocalView.
 */
public class MineThemeView extends TabView {
    public ProgressDialog progressDialog;

    public MineThemeView(Context context) {
        super(context);
    }

    public void setWallpaper(String path) {
        progressDialog = ProgressDialog.show(context, null, null, true);
        // The task reads its params as a String[]; a lone path would come as an Object[].
        new WallpaperSetTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
    }

    public void onWallpaperSet() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
    }
}

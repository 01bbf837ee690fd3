package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

import app.themestore.ui.WallpaperSetTask;

/** A mine page whose theme wallpapers are set from their files (WallpaperSetTask mode 1). */
public final class MineThemeView extends TabView {
    public ProgressDialog progressDialog;

    public MineThemeView(Context context) {
        super(context);
    }

    public void setWallpaper(String path) {
        progressDialog = ProgressDialog.show(context, null, null, true);
        new WallpaperSetTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
    }

    public void onWallpaperSet() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
    }
}

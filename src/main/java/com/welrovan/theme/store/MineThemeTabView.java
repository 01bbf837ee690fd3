package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

import app.themestore.ui.WallpaperSetTask;

/** A mine page whose theme wallpapers are set from their files (WallpaperSetTask mode 0). */
public final class MineThemeTabView extends TabView {
    public ProgressDialog progressDialog;

    public MineThemeTabView(Context context) {
        super(context);
    }

    public void setWallpaper(String path) {
        progressDialog = ProgressDialog.show(context, null, null, true);
        new WallpaperSetTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
    }

    public void onWallpaperSet() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Sets the image shown in WallpaperSetActivity as the wallpaper, off the main thread. onPreExecute
 * runs on the main thread: it shows the loading view, logs a click event and takes the preview's
 * bitmap. doInBackground crops that bitmap to twice the screen width by the screen height, applies
 * it to the requested target, saves a copy and broadcasts an install update. Outcomes reach the UI
 * only as messages 1002 and 1001 on the activity's handler, which WallpaperSetHandler in mode 0
 * turns into toasts.
 */
package app.themestore.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.io.IOException;

public final class WallpaperApplyTask extends AsyncTask<Void, Void, Boolean> {
    public final WallpaperSetActivity activity;
    /**
     * Set in onPreExecute before doInBackground reads it. It stays null if the preview's drawable
     * is not a BitmapDrawable, because the cast throws and the exception is caught.
     */
    public Bitmap bitmap = null;
    public final Context context;
    /**
     * 1 or 2 name a single target passed to realSetWallpaper, and 3 applies both, as
     * DialogClickHandler maps them from the tapped item.
     */
    public final int target;

    public WallpaperApplyTask(WallpaperSetActivity wallpaperSetActivity, Context context, int target) {
        this.activity = wallpaperSetActivity;
        this.context = context;
        this.target = target;
    }

    @Override
    public final Boolean doInBackground(Void[] voidArr) {
        WallpaperSetActivity wallpaperSetActivity = this.activity;
        try {
            // Example: a 1080×2340 screen gives a crop size of 2160×2340.
            PointF size = new PointF(wallpaperSetActivity.displayMetrics.widthPixels * 2, wallpaperSetActivity.displayMetrics.heightPixels);
            Bitmap cropWallpaperBitmap = WallpaperUtils.cropWallpaperBitmap(this.bitmap, size, null);
            WallpaperUtils.saveSuggestWallpaperDimension(wallpaperSetActivity);
            int target = this.target;
            // Target 3 applies the wallpaper to both 1 and 2
            if (target == 3) {
                WallpaperUtils.realSetWallpaper(wallpaperSetActivity, cropWallpaperBitmap, size, 1);
                WallpaperUtils.realSetWallpaper(wallpaperSetActivity, cropWallpaperBitmap, size, 2);
            } else {
                WallpaperUtils.realSetWallpaper(wallpaperSetActivity, cropWallpaperBitmap, size, target);
            }
            Handler handler = wallpaperSetActivity.handler;
            if (handler != null) {
                // 1002 is sent before the copy is saved, so the success toast can appear while the
                // copy is still being written.
                handler.sendEmptyMessage(1002);
            }
            // A wallpaper opened from a URI is saved by URI; otherwise a wallpaper with store data
            // is saved as a bitmap under the data's name. With neither, no copy is saved.
            if (wallpaperSetActivity.wallpaperUri != null) {
                WallpaperSetActivity.saveUriWallpaper(wallpaperSetActivity, wallpaperSetActivity.wallpaperUri);
            } else if (wallpaperSetActivity.wallpaperData != null) {
                WallpaperSetActivity.saveBitmapWallpaper(cropWallpaperBitmap, wallpaperSetActivity.wallpaperData.name);
            }
            Intent intent = new Intent("action_theme_install_update");
            // setPackage limits the broadcast to receivers in this app's own package.
            intent.setPackage(wallpaperSetActivity.getPackageName());
            wallpaperSetActivity.sendBroadcast(intent);
            return Boolean.TRUE;
        } catch (OutOfMemoryError error) {
            // Every failure path, including OutOfMemoryError, sends 1001 and returns false; after
            // an out-of-memory error a garbage collection is requested first.
            System.gc();
            error.printStackTrace();
            reportFailure(wallpaperSetActivity);
            return Boolean.FALSE;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            reportFailure(wallpaperSetActivity);
            return Boolean.FALSE;
        } catch (Exception exception) {
            exception.printStackTrace();
            reportFailure(wallpaperSetActivity);
            return Boolean.FALSE;
        }
    }

    /** 1001 hides the loading view and shows the failure; sent only when a handler exists, as 1002 is. */
    private static void reportFailure(WallpaperSetActivity wallpaperSetActivity) {
        Handler handler = wallpaperSetActivity.handler;
        if (handler != null) {
            handler.sendEmptyMessage(1001);
        }
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // The Boolean result is not acted on here; the outcome is reported only through the
        // handler messages.
        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        String event;
        super.onPreExecute();
        WallpaperSetActivity wallpaperSetActivity = this.activity;
        wallpaperSetActivity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        // A null wallpaperUri logs the store event, and a set URI logs the "mine" event.
        if (wallpaperSetActivity.wallpaperUri == null) {
            event = "theme_wallpaper_click_set_wallpaper";
        } else {
            event = "theme_mine_click_set_wallpaper";
        }
        MobclickThemeReceiver.logEvent(wallpaperSetActivity.getApplicationContext(), event);
        try {
            // The drawable is read here because onPreExecute runs on the main thread and
            // doInBackground does not.
            this.bitmap = ((BitmapDrawable) wallpaperSetActivity.previewImage.getDrawable()).getBitmap();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

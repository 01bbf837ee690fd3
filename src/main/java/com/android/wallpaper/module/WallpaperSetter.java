package com.android.wallpaper.module;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.model.WallpaperInfo;
import com.welrovan.os14.launcher.R;

import java.util.Optional;

import asset.WallpaperAsset;

/**
 * Applies a wallpaper: decodes the crop, sets it as home and/or lock wallpaper, with a progress
 * dialog up and the screen turned no further until it is done.
 */
public final class WallpaperSetter {
    public ProgressDialog dialog;
    /** The orientation the activity had before it was locked for the apply. */
    public Optional<Integer> pendingOrientation = Optional.empty();
    /** Told when a wallpaper was applied. */
    public Object callback;

    /**
     * destination: WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both. cropRect is in pixels of the
     * raw image scaled by scale.
     */
    public void setWallpaperWithCrop(FragmentActivity activity, WallpaperInfo wallpaperInfo, WallpaperAsset asset,
                                     int destination, float scale, Rect cropRect, WallpaperSetCallback callback) {
        this.pendingOrientation = Optional.of(activity.getRequestedOrientation());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        if (!activity.isFinishing()) {
            this.dialog = new ProgressDialog(activity);
            this.dialog.setMessage(activity.getString(R.string.set_wallpaper_progress_message));
            this.dialog.setIndeterminate(true);
            activity.getLifecycle().addObserver(new WallpaperSetter$1(this));
            this.dialog.show();
        }
        Context context = activity.getApplicationContext();
        Rect rawRect = new Rect((int) Math.floor(cropRect.left / scale), (int) Math.floor(cropRect.top / scale),
                (int) Math.floor(cropRect.right / scale), (int) Math.floor(cropRect.bottom / scale));
        asset.decodeBitmapRegion(rawRect, cropRect.width(), cropRect.height(), false, bitmap -> WallpaperAsset.decodeExecutor.execute(() -> {
            Throwable error = bitmap == null ? new IllegalStateException("The wallpaper could not be decoded") : null;
            if (error == null) {
                try {
                    WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, destination);
                } catch (Exception e) {
                    error = e;
                }
            }
            Throwable result = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.dialog != null) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
                this.pendingOrientation.ifPresent(new ActivityOrientationConsumer(this, activity));
                if (result == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(result);
                }
            });
        }));
    }
}

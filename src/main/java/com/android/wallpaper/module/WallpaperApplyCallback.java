/*
 * Receives a wallpaper's raw pixel size, fits it to the default display and applies it. It
 * computes a center crop and its scale, turns them into the visible crop, and passes that with the
 * stored mode and completion callback to WallpaperSetter.setWallpaperWithCrop.
 * ImageLoadHandler.onDestinationSelected builds it for decodeRawDimensions.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;

import androidx.fragment.app.FragmentActivity;

import asset.DimensionsReceiver;
import asset.WallpaperAsset;
import display.DisplayHelper;
import util.CropUtils;

import com.android.wallpaper.model.WallpaperInfo;

public final class WallpaperApplyCallback implements DimensionsReceiver {
    public final WallpaperSetter setter;
    public final Activity activity;
    public final WallpaperInfo wallpaperInfo;
    public final WallpaperAsset wallpaperManager;
    public final int mode;
    public final WallpaperSetCallback callback;

    public WallpaperApplyCallback(WallpaperSetter wallpaperSetter, FragmentActivity activity, WallpaperInfo networkWallpaperInfo, WallpaperAsset wallpaperAsset, int i, WallpaperSetCallback dispatchHolder) {
        this.setter = wallpaperSetter;
        this.activity = activity;
        this.wallpaperInfo = networkWallpaperInfo;
        this.wallpaperManager = wallpaperAsset;
        this.mode = i;
        this.callback = dispatchHolder;
    }

    @Override // asset.DimensionsReceiver
    public final void onRawSizeAvailable(Point rawSize) {
        Rect visibleCrop;
        WallpaperSetter wallpaperSetter = this.setter;
        wallpaperSetter.getClass();
        // A null size only logs and returns: setWallpaperWithCrop is not reached, and the
        // completion callback gets neither onSuccess nor onError.
        if (rawSize == null) {
            Log.e("WallpaperSetter", "Raw wallpaper's dimensions are null");
            return;
        }
        Activity activity = this.activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = DisplayHelper.getInstance().getDisplaySize(display);
        // centerCropRect and cropScale both compare the raw size with the display size. The scale
        // later moves raw-pixel crop edges into scaled space.
        Rect idealCrop = CropUtils.centerCropRect(rawSize, displaySize);
        float scale = CropUtils.cropScale(rawSize, displaySize);
        Context context = activity.getApplicationContext();
        Point displaySize2 = DisplayHelper.getInstance().getDisplaySize(display);
        Point screenSize = CropUtils.screenSize(context.getResources(), display);
        // The ideal crop's left and top are multiplied by the scale and truncated to int; for
        // example, left 250 at scale 1.5 gives 375.
        visibleCrop = CropUtils.visibleCropRect(context, scale, rawSize, screenSize, displaySize2, (int) (idealCrop.left * scale), (int) (idealCrop.top * scale));
        WallpaperSetCallback wallpaperSetCallback = this.callback;
        wallpaperSetter.setWallpaperWithCrop((FragmentActivity) activity, this.wallpaperInfo, this.wallpaperManager, this.mode, scale, visibleCrop, wallpaperSetCallback);
    }
}

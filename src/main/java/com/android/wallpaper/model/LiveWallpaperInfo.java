/*
 * Wraps one android.app.WallpaperInfo for a live wallpaper. getAll queries installed
 * WallpaperService implementations with their metadata and builds one entry per service. It skips
 * excluded packages and services whose metadata cannot be read. The asset loads the service's
 * thumbnail.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import java.util.ArrayList;
import java.util.Set;

import asset.WallpaperAsset;

/** A live wallpaper service installed on the device; its thumbnail is its asset. */
public final class LiveWallpaperInfo extends WallpaperInfo {
    /**
     * Returned by getLiveWallpaperInfo, whose non-null result marks this entry as live rather than
     * a still image.
     */
    public final android.app.WallpaperInfo info;

    public LiveWallpaperInfo(android.app.WallpaperInfo info) {
        this.info = info;
    }

    /** Every live wallpaper installed, but those of the excluded packages. */
    public static ArrayList getAll(Context context, Set<String> excludedPackages) {
        ArrayList<LiveWallpaperInfo> all = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA is needed because the WallpaperInfo constructor reads the service's
        // wallpaper metadata.
        for (ResolveInfo resolveInfo : pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            // A null set excludes nothing.
            if (excludedPackages != null && excludedPackages.contains(resolveInfo.serviceInfo.packageName)) {
                continue;
            }
            try {
                // Any failure while building one entry is logged and skipped, so one bad package
                // does not empty the whole list.
                all.add(new LiveWallpaperInfo(new android.app.WallpaperInfo(context, resolveInfo)));
            } catch (Exception e) {
                Log.w("LiveWallpaperInfo", "Skipping a live wallpaper that can't be read: " + resolveInfo.serviceInfo.name, e);
            }
        }
        return all;
    }

    @Override
    public android.app.WallpaperInfo getLiveWallpaperInfo() {
        return this.info;
    }

    @Override
    public WallpaperAsset getAsset(Context context) {
        return new WallpaperAsset() {
            @Override
            public Bitmap loadBitmap(Context unused) {
                Drawable thumbnail = info.loadThumbnail(context.getPackageManager());
                // A missing thumbnail, or one that is not a BitmapDrawable, gives null.
                return thumbnail instanceof BitmapDrawable ? ((BitmapDrawable) thumbnail).getBitmap() : null;
            }
        };
    }
}

package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

import java.util.HashMap;

/**
 * App icons drawn at the launcher's icon size, kept per component until cleared.
 */
public final class IconCache {
    private final Context mContext;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<>();
    public String mThemePkgName;

    public IconCache(Context context, String themePkgName) {
        mContext = context;
        mThemePkgName = themePkgName;
    }

    public Bitmap getIcon(Intent intent, UserHandleCompat user) {
        ComponentName component = intent.getComponent();
        Bitmap icon = mCache.get(component);
        if (icon == null) {
            Drawable drawable;
            try {
                drawable = mContext.getPackageManager().getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                drawable = mContext.getPackageManager().getDefaultActivityIcon();
            }
            icon = Utilities.createIconBitmap(mContext, drawable);
            mCache.put(component, icon);
        }
        return icon;
    }

    public void clear() {
        mCache.clear();
    }
}

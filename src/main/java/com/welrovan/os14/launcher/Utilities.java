/*
 * Compile-time variant flags, API-level checks, and helpers that turn dp into pixels and drawables
 * into icon bitmaps.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Build-variant flags and small icon and unit helpers.
 */
public final class Utilities {
    // This build is the iOS-style variant; the other variants' branches stay for their builds.
    public static final boolean IS_IOS_LAUNCHER = true;
    /**
     * These are static final constants, so every branch on them is settled when the app is built.
     */
    public static final boolean IS_CREATIVE_LAUNCHER = false;
    public static final boolean IS_S10_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    /**
     * API 19 is KitKat and API 21 is Lollipop.
     */
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= 19;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= 21;

    private Utilities() {
    }

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        // Rounds to the nearest pixel: 48 dp at density 2.0 is 96 px, and 10.3 dp at density 1.5
        // is 15.45, which becomes 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** Draws the icon into a square bitmap of the launcher's icon size. */
    public static Bitmap createIconBitmap(Context context, Drawable icon) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // setBounds changes the caller's drawable, and a drawable that isn't square is stretched
        // to fill the square.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}

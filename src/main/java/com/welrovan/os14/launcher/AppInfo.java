/*
 * Holds an app's launch intent and icon bitmap; getIntent returns the field as is, null until set.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/** An installed app as the model's app list keeps it: what starts it and its icon. */
public final class AppInfo extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;

    @Override
    public Intent getIntent() {
        return intent;
    }
}

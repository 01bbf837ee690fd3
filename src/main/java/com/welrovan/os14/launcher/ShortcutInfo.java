/*
 * Item data for a launcher shortcut; the search receiver matches apps by the component of its
 * intent.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A shortcut that starts an app.
 */
public final class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public Intent.ShortcutIconResource iconResource;
    public Bitmap mIcon;

    @Override
    public Intent getIntent() {
        return intent;
    }
}

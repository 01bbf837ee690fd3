/*
 * Builds an intent that acts on a given wallpaper and reports whether that intent can be used in a
 * context.
 */
package app.wallpaper.recommend;

import android.content.Context;
import android.content.Intent;

import com.android.wallpaper.model.WallpaperInfo;

public interface IntentProvider {
    Intent createIntent(Context context, WallpaperInfo wallpaperInfo);

    boolean isSupported(Context context);
}

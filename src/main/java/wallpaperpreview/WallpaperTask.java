/*
 * Holds the context a wallpaper preview load works with, and derives the screen size from that
 * context's default display through the DisplayHelper singleton.
 */
package wallpaperpreview;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import display.DisplayHelper;

/** Loads the current or built-in wallpaper for a preview (JobTask 7). */
public final class WallpaperTask {
    public final Context context;

    public WallpaperTask(Context context) {
        this.context = context;
    }

    public Point getScreenSize() {
        // A new WindowManager lookup is made on each call; nothing is cached here.
        return DisplayHelper.getInstance().getScreenSize(((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
    }
}

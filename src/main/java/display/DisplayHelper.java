/*
 * A stateless singleton that gives display sizes: the real size in the current rotation, the same
 * size ordered short side first, and the portrait aspect ratio.
 */
package display;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/** Screen and display sizes for the picker's previews and wallpaper crops. */
public final class DisplayHelper {
    private static final DisplayHelper INSTANCE = new DisplayHelper();

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    /** The display's full size, bars included, as it is turned now. */
    public Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    /** The display's full size in portrait: x the short side, y the long one. */
    public Point getScreenSize(Display display) {
        Point size = getDisplaySize(display);
        // Ordering by min and max gives the same answer in landscape, so 2160 x 1080 still becomes
        // 1080 x 2160.
        return new Point(Math.min(size.x, size.y), Math.max(size.x, size.y));
    }

    /** Screen height over width in portrait, e.g. 2.0 for 1080 x 2160. */
    public float getScreenRatio(Context context) {
        // Reads the default display of the context's window manager. The y/x division is done in
        // float, so it is not truncated.
        Point size = getScreenSize(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        return (float) size.y / size.x;
    }
}

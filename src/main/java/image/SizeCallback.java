package image;

import android.graphics.Point;

/** Receives an image's size on the main thread (e_2 kind 17 via core.res.a_2 kind 7). */
public interface SizeCallback {
    void onSize(Point point);
}

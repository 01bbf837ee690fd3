/*
 * A single-method interface, so a lambda can supply the Point.
 */
package image;

import android.graphics.Point;

/** An image whose dimensions are read off the main thread (e_2 kind 17). */
public interface ImageSource {
    Point readDimensions();
}

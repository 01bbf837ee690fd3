/*
 * A single-method interface, so a lambda can take the Point once it is known.
 */
package image;

import android.graphics.Point;

/** Receives an image's size on the main thread (e_2 kind 17 via ReadResultDeliveryTask kind 7). */
public interface SizeCallback {
    void onSize(Point point);
}

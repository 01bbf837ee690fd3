/*
 * A single callback taking a raw ArrayList; the element type is not fixed, so implementers must
 * cast.
 */
package gallery;

import java.util.ArrayList;

/** Told the device's pictures once loaded, grouped by folder (all of them first); from any thread. */
public interface ImageLoadCallback {
    void onImagesLoaded(ArrayList folders);
}

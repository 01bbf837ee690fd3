/*
 * A single-method interface taking the folders as a raw ArrayList.
 */
package media;

import java.util.ArrayList;

/** Told the device's videos once loaded, grouped by folder. */
public interface VideoListCallback {
    void onResult(ArrayList folders);
}

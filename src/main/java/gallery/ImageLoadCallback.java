package gallery;

import java.util.ArrayList;

/** Told the device's pictures (GIFs) once loaded, grouped by folder. */
public interface ImageLoadCallback {
    void onImagesLoaded(ArrayList folders);
}

/*
 * An immutable pair of a shape's display name and its tile bitmap.
 */
package shape;

import android.graphics.Bitmap;

/** One icon shape on offer: its name and the image its tile shows. */
public final class ShapeItem {
    public final String name;
    public final Bitmap image;

    public ShapeItem(String name, Bitmap image) {
        this.name = name;
        this.image = image;
    }
}

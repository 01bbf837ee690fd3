/*
 * Immutable holder; the no-argument constructor yields the tile whose file is null.
 */
package tiles;

import java.io.File;

/** One tile of the wallpaper picker: a saved wallpaper file, or none for the gallery tile. */
public final class TileInfo {
    public final File file;

    public TileInfo() {
        this(null);
    }

    public TileInfo(File file) {
        this.file = file;
    }
}

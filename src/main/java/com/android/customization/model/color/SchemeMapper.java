package com.android.customization.model.color;

import app.wallpaper.recommend.CollectionWallpaperSource;
import app.wallpaper.recommend.WallpaperSource;

import java.util.Collections;

import java.util.Map;
import java.util.function.Function;

/**
 * Function to map dynamic scheme to color type.
 */

public final class SchemeMapper implements Function {

    public final int type;

    public SchemeMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Type 0 returns the entry's value, while DynamicColorFunction type 0 returns its key.
        // Any other type returns a Stream of wallpapers, not a color. (Types 2..24 and the default were
        // Material's own dynamic-colour lambdas, which its public API does not expose.)
        switch (this.type) {
            case 0:
                return (String) ((Map.Entry) obj).getValue();
            default:
                // Only a CollectionWallpaperSource is accepted; other sources fail at the cast.
                // The stream reads an unmodifiable view of the list and is lazy. Filtering and
                // mapping run only when a terminal operation consumes it.
                return Collections.unmodifiableList(((CollectionWallpaperSource) ((WallpaperSource) obj)).wallpapers).stream().filter(
new com.android.wallpaper.module.WallpaperFilter(0)).map(new com.android.wallpaper.module.WallpaperMapper(0));
        }
    }
}

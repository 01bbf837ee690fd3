package com.android.customization.model.color;

import app.wallpaper.recommend.CollectionWallpaperSource;
import app.wallpaper.recommend.WallpaperSource;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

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
        // Type 1 returns a Stream of wallpapers, not a color. Types 2..24 each pick one
        // MaterialDynamicColors entry, and any other value falls to the default.
        switch (this.type) {
            case 0:
                return (String) ((Map.Entry) obj).getValue();
            case 1:
                // Only a CollectionWallpaperSource is accepted; other sources fail at the cast.
                // The stream reads an unmodifiable view of the list and is lazy. Filtering and
                // mapping run only when a terminal operation consumes it.
                return Collections.unmodifiableList(((CollectionWallpaperSource) ((WallpaperSource) obj)).wallpapers).stream().filter(
new com.android.wallpaper.module.WallpaperFilter(0)).map(new com.android.wallpaper.module.WallpaperMapper(0));
            case 2:
                return MaterialDynamicColors.N((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.e0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.a2((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.T1((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.W0((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.y1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.A((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.T((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.r((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.u0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.f2((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.G0((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.c2((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.B1((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.w0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.c((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.H1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.X((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.L((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.S0((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.W1((DynamicScheme) obj);
        }
    }
}

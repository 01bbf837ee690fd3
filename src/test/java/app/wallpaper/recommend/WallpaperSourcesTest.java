/*
 * Checks how ColorExtractionTask draws colours from a wallpaper's bitmap and caches the result on
 * the WallpaperInfo. The helper wraps a bitmap, or null, in a WallpaperInfo whose asset hands it
 * back, so the task runs synchronously through call() with no image loading.
 */
package app.wallpaper.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.android.wallpaper.model.WallpaperInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import asset.WallpaperAsset;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The same bitmap object is returned on every load, and null stands for an asset that yields
     * no bitmap.
     */
    private static WallpaperInfo wallpaperOf(Bitmap bitmap) {
        return new WallpaperInfo() {
            @Override
            public WallpaperAsset getAsset(Context context) {
                return new WallpaperAsset() {
                    @Override
                    public Bitmap loadBitmap(Context context) {
                        return bitmap;
                    }
                };
            }
        };
    }

    @Test
    public void colorsComeFromTheWallpaperAndAreCachedOnIt() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A single flat colour, so the first extracted colour can only be that one.
        bitmap.eraseColor(Color.rgb(200, 30, 30));
        WallpaperInfo wallpaper = wallpaperOf(bitmap);
        ColorState state = (ColorState) new ColorExtractionTask(context, wallpaper).call();
        assertEquals(Color.rgb(200, 30, 30), state.colors.colors[0]);
        // The returned state is the very object stored on the wallpaper.
        assertSame(state, wallpaper.colorState);
    }

    @Test
    public void withoutABitmapTheColorsFallBackToDarkAndAreNotCached() {
        WallpaperInfo wallpaper = wallpaperOf(null);
        ColorState state = (ColorState) new ColorExtractionTask(context, wallpaper).call();
        // The fallback colours have the 2 bit of their hints set.
        assertEquals(2, state.colors.getColorHints() & 2);
        // The wallpaper's colorState keeps null colours rather than the fallback returned above.
        assertNull(wallpaper.colorState.colors);
    }
}

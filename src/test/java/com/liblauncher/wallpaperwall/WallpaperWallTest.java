/*
 * Writes two 8 by 8 PNGs into the store's save directory and checks that the wallpaper wall
 * preview finds both. The list state must report loaded, the adapter must hold two items, and the
 * count text must read "2 wallpapers". Loading is awaited by polling up to 100 times, 20 ms apart,
 * while idling the main looper.
 */
package com.liblauncher.wallpaperwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.welrovan.theme.store.WallpaperSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperWallTest {

    @Test
    public void theWallShowsTheWallpapersSetFromTheStore() throws Exception {
        // The directory is created first, since FileOutputStream fails when the parent folder is
        // missing.
        WallpaperSetActivity.SAVE_DIR.mkdirs();
        for (String name : new String[]{"one.png", "two.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(WallpaperSetActivity.SAVE_DIR, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        WallpaperWallPreviewActivity activity = Robolectric.buildActivity(WallpaperWallPreviewActivity.class).setup().get();
        for (int i = 0; i < 100 && !activity.binding.wallpaperList.state.loaded; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout fails here rather than on the count.
        assertTrue(activity.binding.wallpaperList.state.loaded);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("2 wallpapers", activity.binding.countText.getText().toString());
    }
}

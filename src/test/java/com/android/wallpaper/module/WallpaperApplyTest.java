/*
 * Runs the apply step on a 360 x 640 dp xhdpi screen, which is 720 x 1280 pixels. Given the raw
 * size, WallpaperApplyCallback locks the orientation and shows the setter's dialog. It then loads,
 * crops and sets the asset's bitmap and reports to the callback, which the test polls for on the
 * main looper. CropUtils' crop math is also checked on its own.
 */
package com.android.wallpaper.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import asset.WallpaperAsset;
import util.CropUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperApplyTest {
    @Test
    public void aWideImageIsCentreCroppedToTheDisplayAndSetAsHomeWallpaper() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        Bitmap raw = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        // Returns the same 2000 x 1000 bitmap for any context.
        WallpaperAsset asset = new WallpaperAsset() {
            @Override
            public Bitmap loadBitmap(android.content.Context context) {
                return raw;
            }
        };
        // Collects either the throwable or "ok", so the first entry tells which callback ran.
        List<Object> results = new ArrayList<>();
        WallpaperSetCallback callback = new WallpaperSetCallback() {
            @Override
            public void onError(Throwable th) {
                results.add(th);
            }

            @Override
            public void onSuccess() {
                results.add("ok");
            }
        };
        WallpaperSetter setter = new WallpaperSetter();
        new WallpaperApplyCallback(setter, activity, new NetworkWallpaperInfo(null), asset, WallpaperManager.FLAG_SYSTEM, callback)
                .onRawSizeAvailable(new Point(2000, 1000));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        assertTrue(setter.dialog.isShowing());
        // Up to 100 rounds of 20 ms (about 2 s), idling the main looper each time so that the
        // posted result is delivered.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("ok", results.get(0));
        // Once the set is done, the setter drops its dialog and the orientation lock is released.
        assertNull(setter.dialog);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        // 720 x 1280 display: the image is scaled by 1.28 and its centre 563 x 1000 is kept.
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(720, set.getWidth());
        assertEquals(1280, set.getHeight());
        // Only FLAG_SYSTEM was requested, so the lock screen stays unset.
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void theCropIsTheCentreOfTheImageAtTheScaleThatCoversTheDisplay() {
        Point raw = new Point(2000, 1000);
        Point display = new Point(720, 1280);
        // 1280 / 1000 = 1.28 beats 720 / 2000 = 0.36, and the larger ratio is the one that makes
        // the image cover the display.
        assertEquals(1.28f, CropUtils.cropScale(raw, display), 1e-6f);
        // (2000 - 563) / 2 rounds down to 718, so the kept band runs from 718 to 1281 over the
        // full height.
        assertEquals(new Rect(718, 0, 1281, 1000), CropUtils.centerCropRect(raw, display));
        // Offsets past the image's edge are pulled back inside it.
        assertEquals(new Rect(1840, 0, 2560, 1280), CropUtils.visibleCropRect(null, 1.28f, raw, display, display, 2400, 0));
    }
}

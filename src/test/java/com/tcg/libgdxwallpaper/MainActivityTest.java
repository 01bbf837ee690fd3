/*
 * Checks the firework wallpaper's main screen. The apply button must hand the system a live
 * wallpaper preview for FireworkWallpaperService. The background button must run a pick-then-crop
 * flow: MainActivity asks the image selector for a picture, and the selector asks a crop app for a
 * screen-sized crop. The selector's result is then passed back to MainActivity by hand. That
 * result must reach the scene, the default preferences and a broadcast carrying the file's URI.
 */
package com.tcg.libgdxwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.ImageSelectorActivityTest;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void applyOpensTheSystemPreviewOfTheFireworkWallpaper() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before the button is pressed the screen reports no wallpaper applied, so the later
        // applying flag can only come from the click.
        assertFalse(activity.isWallpaperApplied());
        activity.findViewById(R.id.firework_apply).performClick();
        assertTrue(activity.applying);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The component extra must name this package's firework service, or the system preview
        // would show some other wallpaper.
        assertEquals(new ComponentName(activity, FireworkWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void theBackgroundIsAPictureCroppedToTheScreenAndKept() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.firework_background).performClick();
        // The background button starts the selector for a result; that same intent is reused below
        // to deliver the result back.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = ImageSelectorActivityTest.open(ask, 1);
        // One picture to pick: the row of picks has slid away.
        assertEquals(android.view.View.GONE, selector.panelView.getVisibility());
        selector.onImageClicked(selector.images.get(0));
        selector.findViewById(R.id.selector_confirm).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is asked for at the exact pixel size of the screen, width and height taken from
        // the display metrics.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, crop.intent.getIntExtra("outputX", 0));
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, crop.intent.getIntExtra("outputY", 0));
        // The crop app, in its own process, is granted the output through the app's provider and writes the crop there.
        Uri output = crop.intent.getParcelableExtra("output");
        assertEquals("content", output.getScheme());
        assertEquals(output, crop.intent.getClipData().getItemAt(0).getUri());
        assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // The crop app is not run, so the test writes a small 4×8 PNG at the selector's crop path
        // as the crop app would.
        File cropped = new File(selector.cropItems.get(0).path);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeding RESULT_OK to the selector must make it finish on its own.
        shadowOf(selector).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(selector.isFinishing());
        // The selector's own result code and intent are handed to MainActivity against its
        // original request, as the system would after the selector finished.
        shadowOf(activity).receiveResult(ask, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(cropped.getPath(), activity.wallpaperView.scene.backgroundPath);
        assertEquals(cropped.getPath(), PreferenceManager.getDefaultSharedPreferences(activity).getString("firework_bg_url", null));
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        // The first broadcast the app sent carries the cropped file's URI.
        assertEquals(Uri.fromFile(cropped), scan.getData());
    }
}

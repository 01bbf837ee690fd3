/*
 * Drives the picture-effect settings screen. Each row opens a dialog with a number field, which
 * the helper type fills and confirms. The first test checks that accepted numbers survive into a
 * newly built activity and that an empty entry leaves the old value. The second picks two images
 * through the image selector test's helper and feeds the result back. It then builds the GL live
 * wallpaper engine and checks that the pictures load off the main thread, with the saved count and
 * size, and are decoded once for a given set.
 */
package com.liveeffectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.MainLooperWait.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.ImageSelectorActivityTest;
import com.gallery.imageselector.entry.Image;
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PictureEffectSettingActivityTest {

    /**
     * The row click must open an AlertDialog, read back as the latest dialog; idling after OK lets
     * the posted update of the row text run.
     */
    private static void type(PictureEffectSettingActivity activity, int row, String number) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first EditText in the tree; it returns null when there is none,
     * and type then throws on setText.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void eachRowTakesATypedNumberAndKeepsIt() {
        PictureEffectSettingActivity activity = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        type(activity, R.id.particle_count, "35");
        type(activity, R.id.particle_size, "48");
        type(activity, R.id.particle_speed, "9");
        // Not a number the setting can hold: it stays.
        type(activity, R.id.particle_speed, "");
        assertEquals("Size: 48 dp", ((TextView) activity.findViewById(R.id.particle_size)).getText().toString());
        // A second instance reads the values, so they must come from storage rather than the first
        // activity's fields.
        PictureEffectSettingActivity again = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        assertEquals(35, again.effectValue);
        assertEquals(48, again.selectedValue);
        assertEquals(9, again.selectedNumber);
    }

    @Test
    public void theLiveEffectFliesThePickedPicturesAsSet() throws Exception {
        PictureEffectSettingActivity activity = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        type(activity, R.id.particle_count, "35");
        type(activity, R.id.particle_size, "48");
        activity.findViewById(R.id.particle_pictures).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The selector opens on the settings screen's own request with two images; every one is
        // then clicked and confirmed.
        ImageSelectorActivity selector = ImageSelectorActivityTest.open(ask, 2);
        for (Image image : selector.images) selector.onImageClicked(image);
        selector.findViewById(R.id.selector_confirm).performClick();
        // The selector's result code and intent are handed back to the settings screen as its
        // activity result.
        shadowOf(activity).receiveResult(ask, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals("Pictures: 2 chosen", ((TextView) activity.findViewById(R.id.particle_pictures)).getText().toString());

        LiveWallpaperServices.EffectEngine engine = (LiveWallpaperServices.EffectEngine)
                Robolectric.setupService(GlLiveWallpaperServices.class).onCreateEngine();
        // Becoming visible starts decoding of the chosen pictures.
        engine.onVisibilityChanged(true);
        // Decoded off the main thread.
        assertTrue(engine.pictures.isEmpty());
        waitFor(() -> engine.pictures.size() == 2);
        assertEquals(35, engine.count);
        // Size is set in dp and the engine works in pixels: 48 dp at density 1.5 is 72.
        assertEquals(Math.round(48 * activity.getResources().getDisplayMetrics().density), engine.size);
        // Shown again with the same pictures: they are not decoded again.
        Bitmap first = engine.pictures.get(0);
        // Hiding and showing again must reuse the decoded bitmaps for the same set.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertSame(first, engine.pictures.get(0));
    }
}

/*
 * Checks the photo-frame widget editor. Tapping the widget asks the crop screen for a photo, and
 * the returned crop is shown. The action button then saves its path under the widget's id and
 * finishes.
 */
package com.dalnorio.lib.framewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FrameEditActivityTest {

    @Test
    public void aCroppedPhotoIsShownAndSavedForTheWidget() throws Exception {
        // Widget id 7 gives the preference key frame_widget_7_photo_path checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEditActivity.class).putExtra("widget_id", 7);
        FrameEditActivity activity = Robolectric.buildActivity(FrameEditActivity.class, intent).setup().get();
        activity.getWidgetView().performClick();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NewCropPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Both files really exist, so the later checks on which one is deleted mean something.
        File cropped = File.createTempFile("crop", ".png"), source = File.createTempFile("source", ".png");
        // The crop result carries both files as Uris: the cropped photo and the source it was cut
        // from.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra("selected_crop_photo_path", Uri.fromFile(cropped))
                .putExtra("selected_photo_file_path", Uri.fromFile(source)));
        // The widget view shows the cropped file, not the source.
        assertEquals(cropped.getPath(), activity.getWidgetView().photoPath);

        activity.getBinding().actionButton.performClick();
        // Runs whatever the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(cropped.getPath(), activity.getSharedPreferences("widget_box_pref", 0)
                .getString("frame_widget_7_photo_path", null));
        // The widget's photo stays; the source's copy is cleaned up.
        assertTrue(cropped.exists());
        assertFalse(source.exists());
    }
}

/*
 * Opens PreviewActivity on a freshly written 2000 x 1000 PNG, wrapped in a NetworkWallpaperInfo as
 * the picker's intent carries it, on a 720 x 1280 pixel screen. Tests press the set button and
 * then answer or cancel the destination dialog, or they push WallpaperSetFragment's state to
 * ERROR. They then poll until the activity finishes and read the result from WallpaperManager's
 * shadow.
 */
package com.android.wallpaper.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import org.robolectric.RuntimeEnvironment;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import iconpicker.WallpaperSetFragment;
import recommend.WallpaperSetState;

/** The wallpaper preview: set where chosen, cropped to the display; a failure offers a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreviewActivityTest {
    private PreviewActivity open() throws Exception {
        return open(0);
    }

    private PreviewActivity open(int color) throws Exception {
        // The same cache file is overwritten on every call, so each test gets its own colour.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As the picker's intent provider builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("com.android.wallpaper.picker.wallpaper_info", new NetworkWallpaperInfo(Uri.fromFile(file)));
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each sleeping 20 ms for the worker threads and advancing the main
        // looper by 20 ms; on timeout it returns quietly.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Depth-first search; the tests take the first Button in the content view as the one that
     * opens the destination choice.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenScreenGetsTheCentreCropAndThePreviewCloses() throws Exception {
        PreviewActivity activity = open();
        findButton(activity.findViewById(android.R.id.content)).performClick();
        AlertDialog destinations = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(destinations).clickOnItem(1);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        waitFor(() -> activity.isFinishing());

        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        // The 2000 x 1000 image is centre-cropped and scaled to the full 720 x 1280 screen.
        assertEquals(720, lock.getWidth());
        assertEquals(1280, lock.getHeight());
        // Only the chosen screen is set, and home is left untouched.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailureShowsTheErrorDialogWhoseRetrySetsTheSameScreen() throws Exception {
        PreviewActivity activity = open();
        WallpaperSetFragment fragment = (WallpaperSetFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Set directly because no dialog was answered here, and the retry reads this destination.
        fragment.options.destination = WallpaperManager.FLAG_SYSTEM;
        // Pushing ERROR into the state and then idling lets its observer show the error dialog
        // under its tag.
        fragment.state.setValue(WallpaperSetState.ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("set_wallpaper_error_dialog");
        assertNotNull(error);

        ((android.app.AlertDialog) error.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button retries with the stored destination, and finishing marks the set as
        // done.
        waitFor(() -> activity.isFinishing());

        assertEquals(720, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLightWallpapersPreviewTakesDarkTextAndAChoiceClosedUnansweredLetsTheScreenTurnAgain() throws Exception {
        PreviewActivity activity = open(Color.WHITE);
        WallpaperSetFragment fragment = (WallpaperSetFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The colours are computed in the background, so the mode is read only after they arrive.
        waitFor(() -> fragment.wallpaperColors != null);
        // Pins the mode that a white wallpaper is expected to give its preview text.
        assertEquals(2, fragment.previewState.colorMode);
        findButton(activity.findViewById(android.R.id.content)).performClick();
        // While the destination dialog is open, the screen is held in its current orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        // Cancelling dismisses the dialog without an answer, and the idle lets its listener
        // release the orientation.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}

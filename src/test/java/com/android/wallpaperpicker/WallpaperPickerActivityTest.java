/*
 * Drives the wallpaper picker end to end under Robolectric. A tall gallery image is followed
 * through the tile row, the crop activity and the wallpaper it sets. The picker is reached through
 * the Mine tab's chooser to check how the add row and Cancel change the tiles. The crop is also
 * opened on a file that does not exist.
 */
package com.android.wallpaperpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.MineTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A gallery pick is kept as a tile and opened for cropping; the crop sets the display-sized centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperPickerActivityTest {
    /**
     * Polls up to 200 times. Each round sleeps 20 ms of real time so background work can progress,
     * then advances the main looper by 20 ms so results posted to it are delivered. After about
     * four seconds it returns quietly, leaving the next assertion to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aPickedImageBecomesATileWhoseInfoGivesItsSizeAndItsCropIsSet() throws Exception {
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().get();
        File picked = new File(picker.getCacheDir(), "tall.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 1000 by 4000 picture, far taller than the 9:16 screen, so the crop has to cut it
            // and the info dialog can show the original width rather than the cropped one.
            Bitmap.createBitmap(1000, 4000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picker.galleryButton.performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The tile is added asynchronously, hence the wait rather than a plain assertion.
        waitFor(() -> picker.tileRow.getChildCount() == 1);

        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(WallpaperCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop works on a copy kept under the app's files/wallpapers folder, not on the cache
        // file the gallery returned.
        assertEquals(new File(picker.getFilesDir(), "wallpapers"), new File(crop.getData().getPath()).getParentFile());
        WallpaperCropActivity cropActivity = Robolectric.buildActivity(WallpaperCropActivity.class, crop).setup().get();
        assertFalse(cropActivity.setButton.isEnabled());
        waitFor(() -> cropActivity.setButton.isEnabled());
        cropActivity.setButton.performClick();
        waitFor(cropActivity::isFinishing);

        assertTrue(cropActivity.isFinishing());
        Bitmap set = shadowOf(WallpaperManager.getInstance(cropActivity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // 720 by 1280 is the configured 360 by 640 dp times the xhdpi factor of 2, so the set
        // bitmap is exactly display-sized.
        assertEquals(720, set.getWidth());
        assertEquals(1280, set.getHeight());
        picker.infoButton.performClick();
        // The dialog reports the picked image's own width, 1000, not the 720 of the set crop.
        assertEquals("1000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wallpaper_info_width)).getText().toString());
    }

    @Test
    public void theMineTabsChooserOffersItsAddShowsTheGalleryTileAndCancelTakesOnlyThatAway() throws Exception {
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class, new Intent().putExtra("tab", 1)).setup().get();
        RecyclerView grid = mine.wallpaperView.grid;
        // A RecyclerView creates its rows only during layout, so the grid is measured and laid out
        // at 720 by 1280 before its first row is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        grid.getChildAt(0).performClick(); // the set-wallpaper row
        // The row starts a chooser, and the intent it offers is carried in EXTRA_INTENT.
        Intent asked = shadowOf(mine).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ActivityInfo choice = mine.getPackageManager().queryIntentActivities(asked, 0).stream()
                .map(r -> r.activityInfo).filter(a -> a.name.equals(WallpaperPickerActivity.class.getName())).findFirst().get();
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class,
                new Intent(asked).setClassName(choice.packageName, choice.name)).setup().get();
        picker.addButton.performClick();
        // Add shows the gallery row as the only tile and swaps the add button for the gallery
        // button.
        assertEquals(1, picker.tileRow.getChildCount());
        assertEquals(View.VISIBLE, picker.galleryButton.getVisibility());
        assertEquals(View.GONE, picker.addButton.getVisibility());
        picker.cancelButton.performClick();
        assertEquals(0, picker.tileRow.getChildCount());
        assertEquals(View.GONE, picker.galleryButton.getVisibility());
        assertEquals(View.VISIBLE, picker.titleView.getVisibility());
        assertEquals(View.VISIBLE, picker.addButton.getVisibility());
        // A gallery pick from the add row, then Cancel: the new wallpaper's tile stays.
        picker.addButton.performClick();
        File picked = new File(picker.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picker.galleryButton.performClick();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // Two tiles: the gallery row plus the newly picked wallpaper.
        waitFor(() -> picker.tileRow.getChildCount() == 2);
        // Drops the crop start queued by the pick, so the next started activity read below is the
        // one from the tile click.
        shadowOf(picker).clearNextStartedActivities();
        picker.cancelButton.performClick();
        assertEquals(1, picker.tileRow.getChildCount());
        picker.tileRow.getChildAt(0).performClick();
        // Tapping the kept tile opens its file, the one the picker now holds as selected.
        assertEquals(Uri.fromFile(picker.selectedFile), shadowOf(picker).getNextStartedActivity().getData());
    }

    @Test
    public void anImageThatCannotBeReadIsSaidSoAndTheCropCloses() throws Exception {
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        WallpaperCropActivity crop = Robolectric.buildActivity(WallpaperCropActivity.class,
                new Intent().setData(Uri.fromFile(gone))).setup().get();
        waitFor(crop::isFinishing);
        assertTrue(crop.isFinishing());
        assertEquals(crop.getString(R.string.failed_to_crop_image), ShadowToast.getTextOfLatestToast());
        // The failure leaves Set disabled.
        assertFalse(crop.setButton.isEnabled());
    }
}

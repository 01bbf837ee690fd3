/*
 * Tests the image selector against a content provider registered under the media store authority,
 * which returns a prepared cursor of freshly written 4 by 4 PNGs. The open helpers fill that
 * cursor, grant the image-reading permission, start the activity and wait until its images list
 * holds every row. The tests then pick up to a limit and return the picks across a recreate,
 * browse the folder list, and refuse the permission.
 */
package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {
    /**
     * Static so the first test can recreate the very activity open started.
     */
    private static org.robolectric.android.controller.ActivityController<ImageSelectorActivity> controller;

    /** The media store, holding the test's pictures. */
    public static final class Pictures extends ContentProvider {
        /**
         * Set by open before the provider is registered; every query gets this same cursor.
         */
        static Cursor cursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Uri, projection, selection and sort order are ignored, so rows come back in the
            // order open added them.
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts count pictures in the media store and opens the selector as intent asks, once they are listed. */
    public static ImageSelectorActivity open(Intent intent, int count) throws Exception {
        // The array holds only nulls, and a null folder makes createTempFile use the default
        // temporary directory.
        return open(intent, new File[count]);
    }

    /** The same with the pictures in the given folders (null: the temporary folder). */
    private static ImageSelectorActivity open(Intent intent, File[] folders) throws Exception {
        int count = folders.length;
        // Row values below follow this column order.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "date_added", "_display_name", "mime_type"});
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("img" + i, ".png", folders[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Ids count from 1 and date_added falls from 100, so the first file written is the
            // newest.
            cursor.addRow(new Object[]{i + 1, file.getPath(), 100 - i, file.getName(), "image/png"});
        }
        Pictures.cursor = cursor;
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Granted up front so the selector loads without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        controller = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup();
        ImageSelectorActivity activity = controller.get();
        // The images list fills asynchronously, so this polls up to 200 times at 10 ms each, about
        // two seconds, then idles to deliver the main-thread updates. If the count is never
        // reached, the callers' assertions report it.
        for (int i = 0; i < 200 && activity.images.size() < count; i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void picksUpToTheMaximumAndReturnsThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class)
                .putExtra("max_select_count", 2);
        ImageSelectorActivity activity = open(intent, 3);
        assertEquals(3, activity.images.size());

        for (Image image : activity.images) activity.onImageClicked(image);
        // The third pick is refused with the limit named.
        assertEquals(2, ImageSelectorActivity.selectedImages.size());
        assertEquals("You can select up to 2 pictures", ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());
        // A second tap unselects.
        activity.onImageClicked(activity.images.get(0));
        assertEquals("1/2", activity.selectedCountText.getText().toString());

        // A turn of the screen keeps the pick.
        ImageSelectorActivity turned = controller.recreate().get();
        turned.findViewById(R.id.selector_confirm).performClick();
        assertTrue(turned.isFinishing());
        ArrayList<Image> result = shadowOf(turned).getResultIntent().getParcelableArrayListExtra("select_result");
        // The result holds the one remaining pick, images.get(1), since the first was unselected
        // and the third refused.
        assertEquals(activity.images.get(1).path, result.get(0).path);
        assertEquals(Activity.RESULT_OK, shadowOf(turned).getResultCode());
    }

    @Test
    public void theFolderListShowsAFoldersPictures() throws Exception {
        File root = java.nio.file.Files.createTempDirectory("pictures").toFile();
        File camera = new File(root, "Camera"), screenshots = new File(root, "Screenshots");
        camera.mkdirs();
        screenshots.mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class);
        // Pictures go to Camera, Screenshots, Camera, so the folders hold two and one.
        ImageSelectorActivity activity = open(intent, new File[]{camera, screenshots, camera});
        assertEquals(3, activity.images.size());
        // Three picks: the row of picks shows the last whole.
        for (Image image : new ArrayList<>(activity.images)) activity.onImageClicked(image);
        // 100 ms lets the pick row's scroll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView picks = activity.selectedRecyclerView;
        // Position 2 is the third pick, now wholly in view.
        assertEquals(2, ((LinearLayoutManager) picks.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        // The folder's name slides the folder list in: all pictures, then each folder.
        TextView folderName = activity.findViewById(R.id.folder_name);
        folderName.performClick();
        // 400 ms covers the slide-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, activity.popupView.getVisibility());
        RecyclerView folders = (RecyclerView) activity.folderList;
        assertEquals(3, folders.getAdapter().getItemCount());
        // Position 2 is Screenshots, counted as one picture.
        TextView screenshotsRow = (TextView) folders.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Screenshots (1)", screenshotsRow.getText().toString());
        // A tapped folder fills the grid and the list slides away.
        screenshotsRow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The grid now shows only that folder's picture.
        assertEquals(1, activity.images.size());
        assertEquals("Screenshots", folderName.getText().toString());
        assertEquals(View.GONE, activity.popupView.getVisibility());
    }

    @Test
    public void aRefusedPermissionIsSaidAndCancelLeaves() {
        // No extras and no granted permission: the default limit makes the count read 0/9.
        ImageSelectorActivity activity = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0/9", activity.selectedCountText.getText().toString());
        // Reports the permission request as denied directly, as the system would after a refusal.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.READ_MEDIA_IMAGES"},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's negative button is the cancel that makes the selector finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

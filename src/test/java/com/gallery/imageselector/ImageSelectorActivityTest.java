package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    /** The media store, holding the test's pictures. */
    public static final class Pictures extends ContentProvider {
        static Cursor cursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "date_added", "_display_name", "mime_type"});
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("img" + i, ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            cursor.addRow(new Object[]{i + 1, file.getPath(), 100 - i, file.getName(), "image/png"});
        }
        Pictures.cursor = cursor;
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ImageSelectorActivity activity = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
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

        activity.findViewById(R.id.selector_confirm).performClick();
        assertTrue(activity.isFinishing());
        ArrayList<Image> result = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("select_result");
        assertEquals(activity.images.get(1).path, result.get(0).path);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

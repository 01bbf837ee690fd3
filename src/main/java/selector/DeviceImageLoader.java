/*
 * Queries the media store for images, newest first, and adds those whose file still exists to the
 * activity's image list. It then builds the folder list from them and posts DispatchTask mode 14
 * to the UI thread.
 */
package selector;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.f;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import java.io.File;

import app.task.DispatchTask;

/** Loads the device's pictures, newest first, and their folders into its selector; run off the UI thread. */
public final class DeviceImageLoader implements Runnable {
    public final ImageSelectorActivity activity;

    public DeviceImageLoader(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = activity.getContentResolver().query(collection, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop and leaves the list as it was; folders are still built.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 is the id, 1 the path, 2 the date
                // added, 3 the name and 4 the MIME type.
                String path = cursor.getString(1);
                // Entries whose path is missing or whose file was deleted are skipped.
                if (path == null || !new File(path).exists()) continue;
                activity.images.add(new Image(path, cursor.getLong(2), cursor.getString(3), cursor.getString(4),
                        ContentUris.withAppendedId(collection, cursor.getLong(0))));
            }
        }
        // The folders (all the pictures first) for the folder list; then the list, the first picture as the preview.
        activity.onImagesLoaded(f.buildMediaFolders(activity, activity.images, false));
        // The images list is filled and the folders are handed over before the UI task is posted,
        // so that task sees the full list.
        activity.runOnUiThread(new DispatchTask(this, 14));
    }
}

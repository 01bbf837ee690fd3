/*
 * Registers a fake media-store provider and checks how GallerySource turns its query into a
 * thumbnail asset or falls back to an icon. A static flag shared with the provider switches it
 * between two rows and none. The provider answers with rows only when asked to sort by date taken,
 * newest first.
 */
package app.wallpaper.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import asset.ContentUriAsset;

@RunWith(RobolectricTestRunner.class)
public class GallerySourceTest {
    /** The media store with two photos, newest first as asked, or none. */
    public static final class Photos extends ContentProvider {
        /**
         * Static so the test can flip it on the provider instance that Robolectric creates, and it
         * is read on every query.
         */
        static boolean empty;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (empty) {
                // An empty cursor comes back whatever the sort order.
                return cursor;
            }
            // Values follow the projection's column order, and "42" ends up as the last segment of
            // the expected content URI.
            cursor.addRow(new Object[]{"42", 2000L});
            cursor.addRow(new Object[]{"7", 1000L});
            // Any other sort order returns null, so the thumbnail check below also proves that
            // GallerySource asked for newest first.
            return "datetaken DESC".equals(sortOrder) ? cursor : null;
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

    @Test
    public void theNewestPhotoIsTheThumbnailAndWithoutPhotosTheGalleryIconShows() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Photos.class, "media");
        GallerySource gallery = new GallerySource("Gallery", "gallery");

        Photos.empty = true;
        // With no rows there is no wallpaper, and the icon is the fallback.
        assertNull(gallery.loadWallpaper(app));
        assertNotNull(gallery.loadIcon(app));

        Photos.empty = false;
        ContentUriAsset newest = (ContentUriAsset) gallery.loadWallpaper(app);
        assertEquals("content://media/external/images/media/42", newest.uri.toString());
        // With a photo available the icon is null, and the thumbnail takes its place.
        assertNull(gallery.loadIcon(app));
    }
}

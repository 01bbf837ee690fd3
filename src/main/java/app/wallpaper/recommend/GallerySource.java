/*
 * Offers the device's image gallery as a wallpaper source at priority 1. When the image-read
 * permission is granted, loadWallpaper returns the most recently taken image from MediaStore.
 * loadIcon returns the gallery icon only when no such image is found. Picking opens a content
 * chooser for any image type.
 */
package app.wallpaper.recommend;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import asset.ContentUriAsset;
import asset.WallpaperAsset;

public final class GallerySource extends WallpaperSource {
    public GallerySource(String key, String id) {
        super(key, id, 1);
    }

    @Override
    public final int getIconSize() {
        return 128;
    }

    @Override
    public final Drawable loadIcon(Context context) {
        Drawable drawable;
        // Every call runs a MediaStore query through loadWallpaper, and it returns null when a
        // photo was found.
        if (loadWallpaper(context) == null) {
            drawable = context.getResources().getDrawable(R.drawable.ic_gallery);
        } else {
            drawable = null;
        }
        return drawable;
    }

    @Override
    public final WallpaperAsset loadWallpaper(Context context) {
        ContentUriAsset contentUriAsset = null;
        // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the method returns null
        // without querying.
        if (context.getPackageManager().checkPermission("android.permission.READ_MEDIA_IMAGES", context.getPackageName()) == 0) {
            String[] strArr = {"_id", "datetaken"};
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor query = contentResolver.query(uri, strArr, null, null, "datetaken DESC");
            if (query != null) {
                if (query.moveToNext()) {
                    // The first row of the query, sorted by datetaken descending, is the newest
                    // image; its id is appended to the collection URI to form the item's URI.
                    contentUriAsset = new ContentUriAsset(context, Uri.parse(uri + "/" + query.getString(0)));
                }
                query.close();
            }
        }
        return contentUriAsset;
    }

    @Override
    public final void launchPicker(Activity activity) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activity.startActivityForResult(intent, 0);
    }
}

/*
 * A runnable that decodes the URI's image through ContentUriAsset on whichever thread runs it,
 * then posts the outcome to the crop activity.
 */
package crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.wallpaperpicker.WallpaperCropActivity;

import asset.ContentUriAsset;

/** Loads the image to crop off the main thread and hands the result to its activity. */
public final class CropTask implements Runnable {
    public final WallpaperCropActivity activity;
    public final Uri uri;
    public final Runnable onLoad;

    public CropTask(WallpaperCropActivity activity, Uri uri, Runnable onLoad) {
        this.activity = activity;
        this.uri = uri;
        this.onLoad = onLoad;
    }

    @Override
    public void run() {
        Bitmap bitmap = new ContentUriAsset(this.activity, this.uri).loadBitmap(null);
        CropResult result = new CropResult(bitmap != null ? 2 : 1, bitmap);
        // Delivery goes through runOnUiThread because the decode ran off it. The activity receives
        // this task together with its result.
        this.activity.runOnUiThread(() -> this.activity.onLoaded(this, result));
    }
}

/*
 * Applies a downloaded wallpaper for ThemeDownloadActivity. doInBackground decodes the file named
 * by the first parameter, fits it to the size WallpaperUtils suggests for this screen, sets it and
 * records the dimensions. onPostExecute then tells the activity it is done. Both steps re-read the
 * weak reference and stop when the activity is gone or finishing.
 */
package app.themestore.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.lang.ref.WeakReference;

/**
 * Decodes a wallpaper file off the main thread, crops it to the suggested size and applies it. The
 * activity is held through a WeakReference, so the task does not keep a finished activity alive.
 */
public final class DownloadedThemeWallpaperTask extends AsyncTask {
    public final WeakReference activityRef;

    public DownloadedThemeWallpaperTask(ThemeDownloadActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public Object doInBackground(Object[] params) {
        String path;
        Bitmap bitmap = null;
        // The local strong reference keeps the activity reachable for the rest of this method, so
        // it can't be collected between the check and its use.
        final ThemeDownloadActivity activity = (ThemeDownloadActivity) activityRef.get();

        // Skips all work if the activity is already gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // params[0] must be the image file path.
        path = (String) params[0];

        // Any decode failure, including OutOfMemoryError, leaves bitmap null, so nothing is applied
        // or saved.
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError | Exception e) {
        }

        if (bitmap != null) {
            // This is the suggested wallpaper size for this display, used both to crop and to
            // record the dimensions below.
            PointF points = WallpaperUtils.getWallpaperSuggest(activity.getResources(),
                    (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
            Bitmap croppedBitmap = WallpaperUtils.cropWallpaperBitmap(bitmap, points, null);

            // The bitmap is set before the two saves, so if this call throws, neither save runs.
            WallpaperUtils.realSetWallpaper(activity, croppedBitmap, points);
            WallpaperUtils.saveSpecialSuggestWallpaperDimension(activity, path, points);
            WallpaperUtils.saveSuggestWallpaperDimension(activity);
        }

        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        final ThemeDownloadActivity activity = (ThemeDownloadActivity) activityRef.get();

        // The completion callback runs only while the activity is still alive.
        if (activity != null && !activity.isFinishing()) {
            activity.onWallpaperApplied();
            super.onPostExecute((Void) result);
        }
    }
}

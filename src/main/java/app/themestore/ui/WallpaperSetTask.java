/*
 * Sets a wallpaper from an image file off the main thread for a TabView. Mode 0 serves
 * MineThemeTabView and any other mode serves MineThemeView, and the view is cast to match.
 * doInBackground decodes paths[0], crops it to the size WallpaperUtils suggests for the screen,
 * sets it and saves the suggested dimension. onPostExecute then calls the view's onWallpaperSet on
 * the main thread.
 */
package app.themestore.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.util.WallpaperUtils;

public final class WallpaperSetTask extends AsyncTask {
    public final TabView view;
    public final int mode;

    public WallpaperSetTask(TabView tabView, int mode) {
        this.mode = mode;
        this.view = tabView;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int mode = this.mode;
        // params must be a String[] whose first element is the image path.
        String[] paths = (String[]) params;
        switch (mode) {
            case 0:
                String path = paths[0];
                Bitmap bitmap = null;
                try {
                    // Decode failures, including OutOfMemoryError, are swallowed and leave bitmap
                    // null; decodeFile also returns null for a file it cannot read.
                    bitmap = BitmapFactory.decodeFile(path);
                } catch (OutOfMemoryError | Exception unused) {
                }
                MineThemeTabView mineThemeTabView = (MineThemeTabView) this.view;
                Resources resources = mineThemeTabView.context.getResources();
                Context context = mineThemeTabView.context;
                // "window" is the window service name, Context.WINDOW_SERVICE.
                PointF wallpaperSuggest = WallpaperUtils.getWallpaperSuggest(resources, (WindowManager) context.getSystemService("window"));
                WallpaperUtils.realSetWallpaper(context, WallpaperUtils.cropWallpaperBitmap(bitmap, wallpaperSuggest, null), wallpaperSuggest);
                WallpaperUtils.saveSuggestWallpaperDimension(context);
                return null;
            default:
                Bitmap decodedBitmap = null;
                try {
                    decodedBitmap = BitmapFactory.decodeFile(paths[0]);
                } catch (OutOfMemoryError | Exception unused) {
                }
                // The crop and set happen only for a decoded bitmap; otherwise the task does
                // nothing and still reports completion.
                if (decodedBitmap != null) {
                    MineThemeView mineThemeView = (MineThemeView) this.view;
                    Resources viewResources = mineThemeView.context.getResources();
                    Context viewContext = mineThemeView.context;
                    PointF suggestSize = WallpaperUtils.getWallpaperSuggest(viewResources, (WindowManager) viewContext.getSystemService("window"));
                    WallpaperUtils.realSetWallpaper(viewContext, WallpaperUtils.cropWallpaperBitmap(decodedBitmap, suggestSize, null), suggestSize);
                    WallpaperUtils.saveSuggestWallpaperDimension(viewContext);
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // The result is always null, and onWallpaperSet runs whether or not a wallpaper was set.
        Void result = (Void) obj;
        TabView tabView = this.view;
        int mode = this.mode;
        switch (mode) {
            case 0:
                ((MineThemeTabView) tabView).onWallpaperSet();
                super.onPostExecute(result);
                return;
            default:
                ((MineThemeView) tabView).onWallpaperSet();
                super.onPostExecute(result);
                return;
        }
    }
}

/*
 * Paths come from the wallpaper's name under files/wallpaper, so the thumbnail and item.json share
 * one folder, and getCount counts one folder per saved name. saveWallpaperItem stores whatever
 * thumbnailPath the item holds.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.liveeffectlib.wallpaper.WallpaperItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Keeps a live wallpaper's files in files/wallpaper/<name>/: its thumbnail and the item itself. */
public final class LiveWallpaperFiles {
    private LiveWallpaperFiles() {
    }

    private static File getFolder(Context context, String name) {
        return new File(context.getFilesDir(), "wallpaper/" + name);
    }

    public static String getThumbnailPath(Context context, String name) {
        // For the name "rain", this is <filesDir>/wallpaper/rain/thumbnail.png.
        return new File(getFolder(context, name), "thumbnail.png").getPath();
    }

    /** Writes the bitmap as PNG, making its folder; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // mkdirs returns false when the folder already exists, which is not treated as an error
        // here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false if
            // encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the item's name and thumbnail path to item.json in its folder. */
    public static boolean saveWallpaperItem(Context context, WallpaperItem item) {
        File folder = getFolder(context, item.name);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "item.json"))) {
            // A null thumbnailPath makes JSONObject.put drop that key, so the file then holds only
            // the name.
            JSONObject json = new JSONObject().put("name", item.name).put("thumbnailPath", item.thumbnailPath);
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /** How many live-effect wallpapers are saved (folders under files/wallpaper). */
    public static int getCount(Context context) {
        // Only directories count. A missing wallpaper folder makes listFiles return null, which is
        // read as 0.
        File[] folders = new File(context.getFilesDir(), "wallpaper").listFiles(File::isDirectory);
        return folders == null ? 0 : folders.length;
    }
}

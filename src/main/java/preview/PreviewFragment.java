/*
 * Shows one wallpaper's full-size preview. loadImage records the wallpaper and its asset and
 * queues a size read on the asset's decode executor, and PreviewSizeReceiver carries this page to
 * the size callback. PreviewLoadCallback later puts decoded bitmaps into the cache and into
 * imageView. bitmapCache is the one static cache, so every page shares it.
 */
package preview;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.LruCache;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.widget.BottomActionBar;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrovan.os14.launcher.R;

import asset.WallpaperAsset;

/**
 * A preview page's full-size image: once the raw size is read off the main thread, f.onSize decodes
 * it into the pannable, zoomable imageView and enables the bottom bar's actions.
 */
public class PreviewFragment extends Fragment {
    /** Decoded previews by wallpaper key, shared by every page so a wallpaper seen before shows at once. */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                // Counting bytes makes the limit a byte budget of an eighth of the heap limit, so
                // 32 MB of bitmaps when the heap may grow to 256 MB.
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };

    public final LruCache<String, Bitmap> bitmapCache = CACHE;
    public WallpaperInfo source;
    public WallpaperAsset loader;
    public SubsamplingScaleImageView imageView;
    public BottomActionBar bottomActionBar;
    /** The raw image size, null until read. */
    public Point imageSize;

    /** Starts showing source in imageView: the size is read off the main thread (e_2 kind 17). */
    public void loadImage(WallpaperInfo info) {
        // source is set before the task is queued, since PreviewLoadCallback reads it for the
        // cache key.
        this.source = info;
        // requireContext throws when the fragment is not attached, so call this only while it is.
        this.loader = info.getAsset(requireContext());
        WallpaperAsset.decodeExecutor.execute(new androidx.profileinstaller.e_2(17, this.loader,
                new androidx.window.embedding.f(new PreviewSizeReceiver(this), 0)));
    }

    public void showLoadError() {
        Toast.makeText(requireContext(), R.string.load_wallpaper_error_message, Toast.LENGTH_LONG).show();
    }
}

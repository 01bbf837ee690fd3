/*
 * Binds wallpaper thumbnails to grid cells, trying three sources in turn: a bitmap in the
 * in-memory cache keyed by thumbUrl, a bitmap decoded from the local thumbPath when that file
 * exists, and a Glide load of thumbUrl. With neither a usable file nor a URL, the cell shows a
 * placeholder. Cell taps open the detail screen through MultiActionClickListener2 type 0. The like
 * icon's state comes from WallpaperFavorites by wallpaper id. editMode controls the badge and is
 * also sent to the detail screen.
 */
package app.themestore.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.os14.launcher.R;

import drawable.PlaceholderDrawable;
import model.WallpaperData;
import util.ListUtils;
import favorite.WallpaperFavorites;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class WallpaperGridAdapter2 extends BaseAdapter {
    public final Context context;

    public final List items;

    public final LayoutInflater inflater;

    public final LruCache bitmapCache;

    public boolean editMode;

    public WallpaperGridAdapter2(Context context, ArrayList arrayList) {
        // LruCache counts entries by default, so at most 12 bitmaps are kept and the least
        // recently used one is dropped first.
        this.bitmapCache = new LruCache(12);
        this.context = context;
        this.items = arrayList;
        int wallpaperColumns = context.getResources().getInteger(R.integer.wallpaper_grid_span_count);
        int columnWidth = (ListUtils.screenWidth - 6) / wallpaperColumns;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Returns true only when a cached or freshly decoded bitmap was shown; on false the caller
     * falls back to Glide. The cache key is read from items at position while the path comes from
     * wallpaperData, so both must name the same item, as getView passes them.
     */
    public final boolean loadThumbnail(ImageView imageView, WallpaperData wallpaperData, int position) {
        Bitmap bitmap;
        boolean hasBitmap = false;
        try {
            String wallpaperThumbnailPath = wallpaperData.thumbPath;
            String wallpaperId = ((WallpaperData) items.get(position)).thumbUrl;
            Bitmap cachedBitmap;
            if (wallpaperId != null) {
                cachedBitmap = (Bitmap) bitmapCache.get(wallpaperId);
            } else {
                cachedBitmap = null;
            }
            if (cachedBitmap == null) {
                Bitmap decodedBitmap = BitmapFactory.decodeFile(wallpaperThumbnailPath);
                // A file that will not decode is deleted, so the next bind finds no file and goes
                // straight to the URL.
                if (decodedBitmap == null) {
                    try {
                        new File(wallpaperThumbnailPath).delete();
                    } catch (Exception ignored) {
                    }
                } else {
                    // Items without a thumbUrl are decoded on each bind, since there is no key to
                    // cache them under.
                    if (wallpaperId != null) {
                        bitmapCache.put(wallpaperId, decodedBitmap);
                    }
                    cachedBitmap = decodedBitmap;
                }
            }
            bitmap = cachedBitmap;
            if (bitmap == null) {
                PlaceholderDrawable placeholder = new PlaceholderDrawable(imageView);
                imageView.setImageDrawable(placeholder);
            } else {
                imageView.setImageBitmap(bitmap);
                hasBitmap = true;
            }
            return hasBitmap;
        } catch (OutOfMemoryError outOfMemoryError) {
            // On running out of memory a collection is requested and the placeholder shown; the
            // false result lets getView try Glide instead.
            System.gc();
            imageView.setImageDrawable(new PlaceholderDrawable(imageView));
            return hasBitmap;
        }
    }

    public final int getCount() {
        int count;
        // A null list counts as empty.
        if (this.items != null) {
            count = this.items.size();
        } else {
            count = 0;
        }
        return count;
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        View convertView;
        if (view == null) {
            convertView = this.inflater.inflate(R.layout.wallpaper_grid_item, viewGroup, false);
        } else {
            convertView = view;
        }
        WallpaperData item = (WallpaperData) this.items.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.wallpaper_grid_thumb);
        try {
            Bitmap cached = null;
            if (item.thumbUrl != null) {
                cached = (Bitmap) bitmapCache.get(item.thumbUrl);
            }
            // A cache hit skips both the file check and any load.
            if (cached != null) {
                imageView.setImageBitmap(cached);
            } else {
                boolean displayed;
                try {
                    if (WallpaperFavorites.fileExists(item.thumbPath)) {
                        displayed = loadThumbnail(imageView, item, position);
                    } else {
                        displayed = false;
                    }
                } catch (Exception e) {
                    // Exceptions from the file path are logged and treated as nothing shown, so
                    // the URL fallback still runs.
                    e.printStackTrace();
                    displayed = false;
                }
                if (!displayed) {
                    // TextUtils.isEmpty treats null and the empty string alike, so either takes
                    // the placeholder branch.
                    if (!TextUtils.isEmpty(item.thumbUrl)) {
                        PlaceholderDrawable loadingPlaceholder = new PlaceholderDrawable(imageView);
                        Glide.with(context).load(item.thumbUrl).placeholder(loadingPlaceholder).into(imageView);
                    } else {
                        PlaceholderDrawable placeholder = new PlaceholderDrawable(imageView);
                        // The placeholder goes on the background and the image drawable is
                        // cleared, so the placeholder shows through.
                        imageView.setBackgroundDrawable(placeholder);
                        // A recycled cell lets go of the last item's picture and of its load.
                        Glide.with(context).clear(imageView);
                        imageView.setImageDrawable(null);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            PlaceholderDrawable placeholder = new PlaceholderDrawable(imageView);
            imageView.setBackgroundDrawable(placeholder);
        } catch (Exception e) {
            PlaceholderDrawable placeholder = new PlaceholderDrawable(imageView);
            imageView.setBackgroundDrawable(placeholder);
        }
        convertView.setTag(item);

        View premiumBadge = convertView.findViewById(R.id.badge);
        if (premiumBadge != null) {
            // INVISIBLE rather than GONE keeps the badge's space, so the cell layout does not
            // shift with editMode.
            premiumBadge.setVisibility(this.editMode ? View.VISIBLE : View.INVISIBLE);
        }

        convertView.setOnClickListener(new MultiActionClickListener2(0, this, item));

        ImageView likeIcon = (ImageView) convertView.findViewById(R.id.wallpaper_grid_like_icon);
        TextView likeCount = (TextView) convertView.findViewById(R.id.wallpaper_grid_like_count);

        // The liked flag is reread on every bind and copied into the item, while the count shown
        // comes from the item as is.
        boolean isLiked = WallpaperFavorites.isFavorite(context, item.id);
        item.liked = isLiked;
        int iconResId;
        if (isLiked) {
            iconResId = R.drawable.love_r;
        } else {
            iconResId = R.drawable.love;
        }
        likeIcon.setImageResource(iconResId);
        likeIcon.setOnClickListener(new WallpaperLikeListener(this, item, likeIcon, likeCount));
        likeCount.setText(item.likeCount + "");
        return convertView;
    }
}

/*
 * Fills a grid of square wallpaper thumbnails. The constructor works out the span count, cell size
 * and spacing from resources and the screen size. Each bind sizes the cell, loads the thumbnail
 * with Glide, and wires a tap to the detail screen through ItemClickListener type 0. It also
 * refreshes the like control from WallpaperFavorites.
 */
package app.themestore.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.os14.launcher.R;

import drawable.PlaceholderDrawable;
import favorite.WallpaperFavorites;
import model.WallpaperData;
import viewbinding.ThemeItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperGridAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds WallpaperData; it may be null, which counts as empty.
     */
    public List items;
    /**
     * Created with the same span count that itemSize divides by.
     */
    public final GridLayoutManager layoutManager;
    public LayoutInflater inflater;
    public final int itemSize;
    public final PaddingItemDecoration spacing;

    public WallpaperGridAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        int spanCount
                = context.getResources().getInteger(R.integer.wallpaper_grid_span_count);
        layoutManager = new GridLayoutManager(context, spanCount);
        inflater = LayoutInflater.from(context);

        int spacing = (int) context.getResources().getDimension(R.dimen.bg_cell_spacing);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the shorter screen side, so the size is the same in either orientation; e.g. a
        // 1080x2340 screen with spacing 16 and span 3 gives (1080 - 48) / 3 = 344 px.
        itemSize = (Math.min(dm.widthPixels, dm.heightPixels) - spacing * 3)
                / spanCount;
        // Half the spacing is passed as well, so spacing 16 gives 8.
        this.spacing = new PaddingItemDecoration(spanCount, spacing, spacing >> 1);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = wallpaperHolder.itemView.getLayoutParams();

        // Forces every cell to be a square of itemSize; a holder view without layout params keeps
        // its inflated size.
        if (layoutParams != null) {
            layoutParams.width = layoutParams.height = itemSize;
        }

        WallpaperData wallpaper = (WallpaperData) items.get(position);

        // Loads thumbUrl into the preview through a PlaceholderDrawable built on that same view.
        Glide.with(context)
                .load(wallpaper.thumbUrl)
                .placeholder(new PlaceholderDrawable(
                        wallpaperHolder.preview
                ))
                .into(wallpaperHolder.preview);

        // The tag and click listener are set on every bind, because holders are recycled across
        // positions.
        wallpaperHolder.itemView.setTag(wallpaper);
        wallpaperHolder.itemView.setOnClickListener(new ItemClickListener(this, wallpaper, 0));
        bindLike(wallpaperHolder, wallpaper);
    }

    /** The card's like (MultiActionClickListener 0): the stored like, its count, and a touch that toggles both. */
    public void bindLike(WallpaperViewHolder holder, WallpaperData wallpaper) {
        ThemeItemLayoutBinding like = holder.like;
        // The stored favorite state overwrites wallpaper.liked on each bind.
        wallpaper.liked = WallpaperFavorites.isFavorite(context, wallpaper.id);
        like.likeButton.setImageResource(wallpaper.liked ? R.drawable.ic_like1 : R.drawable.ic_like2);
        like.likeCount.setText(String.valueOf(wallpaper.likeCount));
        like.likeButton.setOnClickListener(new MultiActionClickListener(wallpaper, 0, like, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because RecyclerView adds the view itself.
        return new WallpaperViewHolder(inflater.inflate(R.layout.bg_wallpaper_preview, parent, false));
    }
}

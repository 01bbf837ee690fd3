/*
 * Shows MineWallpaperView's wallpaper list in a two-column RecyclerView. Position 0 is a "system
 * wallpaper" text row (type 1) and position 1 is a "user wallpaper" text row (type 2). Every later
 * position is a wallpaper cell (type 0) backed by wallpapers[position - 2]. The adapter also owns
 * the grid layout manager and the GridSpacingDecoration that reads its spacing and spanCount. Each
 * bind attaches new click and long-click listeners carrying the view type and position.
 */
package app.themestore.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.MineWallpaperView;

import java.io.File;

import viewbinding.ThemeItemLayoutBinding;

public final class MineWallpaperAdapter extends RecyclerView.Adapter {
    public final GridLayoutManager layoutManager;
    public final GridSpacingDecoration decoration;
    /**
     * Pixel size of R.dimen.wallpaper_item_spacing, truncated to an int; GridSpacingDecoration
     * splits it between neighbouring cells.
     */
    public final int spacing;
    /**
     * Matches the GridLayoutManager's 2 columns; the decoration compares positions against it to
     * find the first row.
     */
    public final int spanCount;
    public final MineWallpaperView view;

    public MineWallpaperAdapter(MineWallpaperView mineWallpaperView, Context context) {
        this.view = mineWallpaperView;
        spanCount = 2;
        spacing = (int) context.getResources().getDimension(R.dimen.wallpaper_item_spacing);
        layoutManager = new GridLayoutManager(context, 2);
        decoration = new GridSpacingDecoration(this);
    }

    @Override
    public final int getItemCount() {
        // The two text rows come before the wallpapers.
        return this.view.wallpapers.size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 2;
        }
        // Positions 2 and up fall through to the superclass default of 0, the wallpaper cell type.
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        // The holder's own adapter position is read here, and the listeners below capture that
        // value.
        int adapterPosition = themeViewHolder.getAdapterPosition();
        int itemViewType = themeViewHolder.getItemViewType();
        TextView textView = themeViewHolder.label;
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                ThemeItemLayoutBinding binding = themeViewHolder.binding;
                // The badge is hidden on every wallpaper bind.
                binding.badge.setVisibility(View.GONE);
                MineWallpaperView mineWallpaperView = this.view;
                // The first two adapter positions are headers
                String imagePath = ((MineWallpaperItem) mineWallpaperView.wallpapers.get(adapterPosition - 2)).path;
                // A null or empty path skips the load and leaves the image as it was. Otherwise,
                // the single-argument override makes Glide size the image to a square of itemWidth
                // pixels.
                if (!TextUtils.isEmpty(imagePath)) {
                    com.bumptech.glide.Glide.with(mineWallpaperView.activity).load(new File(imagePath)).override(mineWallpaperView.itemWidth).into(binding.image);

                }
            } else {
                textView.setText(R.string.user_wallpaper);
            }
        } else {
            textView.setText(R.string.system_wallpaper);
        }
        // Header rows get both listeners too; AdapterLongClickListener acts only on type 0.
        themeViewHolder.itemView.setOnClickListener(new AdapterClickListener(this, itemViewType, adapterPosition));
        themeViewHolder.itemView.setOnLongClickListener(new AdapterLongClickListener(this, itemViewType, adapterPosition));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MineWallpaperView mineWallpaperView = this.view;
        // Type 0 inflates the data-bound item layout, so its holder has a binding and no label.
        // Types 1 and 2 inflate the text row layout, whose holder has a label and no binding.
        // onBindViewHolder relies on this pairing.
        if (viewType == 0) {
            return new ThemeViewHolder((ThemeItemLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(mineWallpaperView.activity), R.layout.theme_item_layout, viewGroup, false));
        }
        return new ThemeViewHolder(LayoutInflater.from(mineWallpaperView.activity).inflate(R.layout.mine_item_textview_layout, viewGroup, false));
    }
}

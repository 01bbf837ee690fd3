/*
 * Spaces the cells of MineWallpaperAdapter's grid using the adapter's spacing and spanCount. Even
 * adapter positions are treated as the left column and get full spacing on the left and half on
 * the right; odd positions get the reverse. The two halves between the columns therefore add up to
 * one full spacing. Example: spacing 20 gives even (20, top, 10, 10) and odd (10, top, 20, 10).
 */
package app.themestore.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final MineWallpaperAdapter adapter;

    public GridSpacingDecoration(MineWallpaperAdapter mineWallpaperAdapter) {
        this.adapter = mineWallpaperAdapter;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        MineWallpaperAdapter mineWallpaperAdapter = this.adapter;
        int spacing = mineWallpaperAdapter.spacing;
        int halfSpacing = spacing / 2;
        // The first row gets no top offset
        int top = childAdapterPosition < mineWallpaperAdapter.spanCount ? 0 : halfSpacing;
        if (childAdapterPosition % 2 == 0) {
            rect.set(spacing, top, halfSpacing, halfSpacing);
            return;
        }
        rect.set(halfSpacing, top, spacing, halfSpacing);
    }
}

/*
 * Offsets the cells of a grid with spanCount columns. The column is the adapter position modulo
 * spanCount, so spanCount must be positive or the modulo throws ArithmeticException. Column 0 gets
 * edge on its left and spacing on its right, and every other column gets spacing on its left and
 * edge on its right. All cells get spacing below. Example: spanCount 2, edge 16, spacing 8 and
 * position 3 give column 1 and rect (8, 8, 16, 8).
 */
package app.themestore.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int edge;
    public final int spacing;

    public PaddingItemDecoration(int spanCount, int edge, int spacing) {
        this.spanCount = spanCount;
        this.edge = edge;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        int column = childAdapterPosition % spanCount;
        int edge = this.edge;
        int spacing = this.spacing;
        // The first row gets no top offset
        int top = childAdapterPosition < spanCount ? 0 : spacing;
        if (column == 0) {
            rect.set(edge, top, spacing, spacing);
        } else {
            rect.set(spacing, top, edge, spacing);
        }
    }
}

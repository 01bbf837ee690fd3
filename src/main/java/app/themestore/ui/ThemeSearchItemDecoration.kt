/*
 * Spaces the two-column search grid from activity.spacing, with full spacing on the outer edge and
 * half on every other side, including each row's top and bottom.
 */
package app.themestore.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeSearchMainActivity

class ThemeSearchItemDecoration(val activity: ThemeSearchMainActivity) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position != activity.themeResults.size) {
            val space = activity.spacing
            val halfSpacing = activity.spacing / 2
            // With spacing 16, even positions get 16, 8, 8, 8 and odd ones 8, 8, 16, 8; unlike
            // ThemeDetailItemDecoration, the first row keeps its top half and the last row gets no
            // extra bottom.
            if (position % 2 == 0) {
                outRect[space, halfSpacing, halfSpacing] = halfSpacing
            } else {
                outRect[halfSpacing, halfSpacing, space] = halfSpacing
            }
        }
    }
}

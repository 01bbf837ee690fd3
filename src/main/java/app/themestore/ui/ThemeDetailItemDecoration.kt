/*
 * Gives each cell of the two-column theme grid offsets from activity.spacing. Outer edges get full
 * spacing and each side of the gap between columns gets half. The first row gets no top space, and
 * the last row gets 100dp of bottom space.
 */
package app.themestore.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeDetailActivity
import util.DensityUtil

class ThemeDetailItemDecoration(
    val activity: ThemeDetailActivity,
    val adapter: ThemeDetailAdapter
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The last row gets extra bottom space
        val bottom: Int = if (position == activity.themeList.size - 1 || position == activity
                .themeList.size - 2 && activity.themeList.size % 2 == 0
        ) {
            DensityUtil.dpToPx(
                adapter.context, 100f
            )
        } else {
            activity.spacing / 2
        }
        if (position % 2 == 0) {
            // outRect[l, t, r] = b calls Rect.set(l, t, r, b); with spacing 20 and 6 items,
            // position 2 gets 20, 10, 10, 10.
            outRect[activity.spacing, if (position < 2) 0 else activity.spacing / 2, activity.spacing / 2] = bottom
        } else {
            outRect[activity.spacing / 2, if (position < 2) 0 else activity.spacing / 2, activity.spacing] = bottom
        }
    }
}

package controlcenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

/**
 * A row of the control centre's swipe-menu list: the swipe layout and the content it slides.
 */
public final class SwipeItemHolder extends RecyclerView.ViewHolder {

    public final SwipeMenuLayout itemContainer;
    public final View contentView;

    public SwipeItemHolder(SwipeMenuLayout itemContainer) {
        super(itemContainer);
        this.itemContainer = itemContainer;
        this.contentView = itemContainer.getChildAt(0);
    }
}

/*
 * A view holder that keeps the swipe layout it was built on and that layout's first child.
 */
package controlcenter;

import android.view.View;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import notification.AdapterHolder;
import notification.ListAdapterHolder;

/**
 * A row of the notification centre's swipe-menu list: the swipe layout and the content it slides.
 */
public class SwipeItemHolder extends AdapterHolder {

    public final SwipeMenuLayout itemContainer;
    public final View contentView;

    public SwipeItemHolder(SwipeMenuLayout itemContainer, ListAdapterHolder adapter) {
        super(itemContainer, adapter);
        this.itemContainer = itemContainer;
        // The content view is taken once, at construction, as child 0, so the layout must already
        // hold its children.
        this.contentView = itemContainer.getChildAt(0);
    }
}

/*
 * A group row wired when it is created: SwipeItemHolder supplies the swipe layout and content
 * view, and only the content view gets the tap.
 */
package notification;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.click.ActionClickListener2;
import controlcenter.SwipeItemHolder;

/** The row of one app's group; a tap expands it (ActionClickListener2 kind 21), a swipe shows its menu. */
public final class GroupViewHolder extends SwipeItemHolder {

    public GroupViewHolder(SwipeMenuLayout itemView, ListAdapterHolder adapter) {
        super(itemView, adapter);
        contentView.setOnClickListener(new ActionClickListener2(this, 21));
    }
}

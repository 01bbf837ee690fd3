package notification;

import android.view.View;

/** The row of one app's group; a tap expands it (ActionClickListener2 kind 21). */
public final class GroupViewHolder extends AdapterHolder {

    public GroupViewHolder(View itemView, ListAdapterHolder adapter) {
        super(itemView, adapter);
    }
}

package notification;

import android.view.View;

import app.click.ActionClickListener2;

/** The row of one app's group; a tap expands it (ActionClickListener2 kind 21). */
public final class GroupViewHolder extends AdapterHolder {

    public GroupViewHolder(View itemView, ListAdapterHolder adapter) {
        super(itemView, adapter);
        itemView.setOnClickListener(new ActionClickListener2(this, 21));
    }
}

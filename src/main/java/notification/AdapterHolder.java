/*
 * Holds a row view together with the adapter that made it, so click listeners given only the
 * holder can reach the list's state.
 */
package notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the notification centre's grouped list, knowing its list: ActionClickListener kind 15
 * (clear the selected group) and ActionClickListener3 kind 22 (drop the selection) act on it.
 */
public class AdapterHolder extends RecyclerView.ViewHolder {
    public final ListAdapterHolder adapter;

    public AdapterHolder(View itemView, ListAdapterHolder adapter) {
        super(itemView);
        this.adapter = adapter;
    }
}

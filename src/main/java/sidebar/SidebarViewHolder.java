/*
 * Adds nothing to RecyclerView.ViewHolder; it only wraps the row view passed in.
 */
package sidebar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the sidebar editor: one section's name. */
public final class SidebarViewHolder extends RecyclerView.ViewHolder {

    public SidebarViewHolder(View itemView) {
        super(itemView);
    }
}

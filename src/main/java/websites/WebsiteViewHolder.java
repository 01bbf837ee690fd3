/*
 * A bare holder: the adapter treats itemView as the row's TextView and sets its click listener
 * there, so no fields are kept.
 */
package websites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the search page's website list. */
public final class WebsiteViewHolder extends RecyclerView.ViewHolder {
    public WebsiteViewHolder(View itemView) {
        super(itemView);
    }
}

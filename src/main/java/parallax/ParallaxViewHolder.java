/*
 * Keeps the row's root view in host for callers that need it beyond itemView.
 */
package parallax;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the parallax wallpaper list; host is the row's view. */
public final class ParallaxViewHolder extends RecyclerView.ViewHolder {
    public final View host;

    public ParallaxViewHolder(View host) {
        super(host);
        this.host = host;
    }
}

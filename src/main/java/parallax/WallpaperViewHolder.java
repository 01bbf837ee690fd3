/*
 * Wraps a card view as a RecyclerView holder and adds no state.
 */
package parallax;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One parallax wallpaper's card in its row. */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public WallpaperViewHolder(View card) {
        super(card);
    }
}

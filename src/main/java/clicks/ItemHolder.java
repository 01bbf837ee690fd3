/*
 * Pairs a row's view with a listener fixed at construction; the holder sets no click handler on
 * itemView and keeps no item, so the item reaches the listener from outside.
 */
package clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.ClickItem;

/** A list row; a tap on it (ClickDispatcher kind 0) hands its item to listener. */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public interface Listener {
        void onItemClick(ClickItem item);
    }

    public final Listener listener;

    public ItemHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }
}

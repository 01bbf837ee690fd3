/*
 * Drives one RecyclerView page of ColorOption tiles from a fixed items list. It lights each tile
 * whose option is in options and passes taps to the owning fragment along with this holder.
 * options starts as the owner's selectedOptions list and can be reassigned; the adapter reads it
 * on each bind, so a reassignment shows only after the adapter is notified.
 */
package optionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.WallpaperColorFragment;

import java.util.List;

/**
 * One page of colour tiles: its items, the adapter that shows them, and options, the selection a
 * tile is lit for (the section's selection once a tap on this page is applied).
 */
public final class OptionHolder {
    public final WallpaperColorFragment owner;
    public final List items;
    public List options;
    public final RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        @Override
        public int getItemViewType(int position) {
            // Each option's layout resource doubles as the view type, so onCreateViewHolder can
            // inflate it directly.
            return ((ColorOption) items.get(position)).getLayoutResId();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ColorOption option = (ColorOption) items.get(position);
            // Tiles are lit by contains, so equals on ColorOption decides the match.
            holder.itemView.setActivated(options.contains(option));
            option.bindThumbnailTile(holder.itemView);
            holder.itemView.setOnClickListener(v -> owner.onTileSelected(OptionHolder.this, option));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    public OptionHolder(WallpaperColorFragment owner, List items) {
        this.owner = owner;
        this.items = items;
        this.options = owner.selectedOptions;
    }
}

/*
 * Binds a list of CustomizationOption objects to a RecyclerView and tracks two choices:
 * appliedOption, which the manager reports as in use, and selectedOption, which taps change.
 * initOptions must run before any tiles show, since it sets the layout manager and adapter.
 * setSelectedOption can run before that and still tells listeners. Each tile is inflated from the
 * option's layout id, or built as a square text tile when that id is 0.
 */
package picker;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import option.CustomizationManager;
import option.CustomizationOption;

/**
 * Shows options as tiles in a RecyclerView (a grid of columns, or a row), marks the selected one
 * and tells listeners what a tap picks. An option with no layout of its own gets a text tile.
 */
public final class OptionSelectorController {
    public final RecyclerView recyclerView;
    public final List<CustomizationOption> options;
    public final boolean useGrid;
    public final int columns;
    public final ArrayList<OptionSelectedListener> listeners = new ArrayList<>();
    public CustomizationOption selectedOption;
    public CustomizationOption appliedOption;

    public OptionSelectorController(RecyclerView recyclerView, List options, boolean useGrid, int columns) {
        this.recyclerView = recyclerView;
        this.options = options;
        this.useGrid = useGrid;
        this.columns = columns;
    }

    /** Fills the list; the manager says which option is in use. */
    public void initOptions(CustomizationManager manager) {
        // If several options report active, the last one wins. If none does, appliedOption stays
        // as it was, which is null at first.
        for (CustomizationOption option : this.options) {
            if (option.isActive(manager)) {
                this.appliedOption = option;
            }
        }
        this.recyclerView.setLayoutManager(this.useGrid
                ? new GridLayoutManager(this.recyclerView.getContext(), this.columns)
                : new LinearLayoutManager(this.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        this.recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {
                return options.get(position).getLayoutResId();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View tile;
                // The view type is the option's layout id, so 0 marks an option with no layout.
                if (viewType != 0) {
                    tile = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                } else {
                    TextView text = new TextView(parent.getContext());
                    text.setGravity(Gravity.CENTER);
                    // The text tile is at least 64 dp square; at density 3 that is 192 px each
                    // way.
                    text.setMinHeight((int) (64 * parent.getResources().getDisplayMetrics().density));
                    text.setMinWidth(text.getMinHeight());
                    // The chosen option is framed (activated in onBindViewHolder).
                    text.setBackgroundResource(com.welrovan.os14.launcher.R.drawable.option_tile);
                    tile = text;
                }
                return new RecyclerView.ViewHolder(tile) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CustomizationOption option = options.get(position);
                // Inflated tiles also get the title when their root view is a TextView.
                if (holder.itemView instanceof TextView) {
                    ((TextView) holder.itemView).setText(option.getTitle());
                }
                // This runs after setText, so anything the option sets on the view wins over the
                // title.
                option.bindThumbnailTile(holder.itemView);
                // Compared with equals, so an equal copy of the selected option is lit too.
                holder.itemView.setActivated(option.equals(selectedOption));
                holder.itemView.setOnClickListener(v -> setSelectedOption(option));
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        });
    }

    /** Marks the option and tells the listeners; picking the marked one again changes nothing. */
    public void setSelectedOption(CustomizationOption option) {
        if (option == null || option.equals(this.selectedOption)) {
            return;
        }
        this.selectedOption = option;
        if (this.recyclerView.getAdapter() != null) {
            // Rebinds every tile so the old tile loses its frame and the new one gains it.
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (OptionSelectedListener listener : new ArrayList<>(this.listeners)) {
            listener.onOptionSelected(option);
        }
    }
}

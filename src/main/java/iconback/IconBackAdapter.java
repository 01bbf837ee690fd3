/*
 * Builds each row as a plain TextView whose text colour follows its selected state, and binds it
 * from the shared options list. Selection is read from the picker's selectedOptions at bind time,
 * so rows must be rebound after that list changes. Clicks are handed to OptionClickListener along
 * with the adapter, view, option and position.
 */
package iconback;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;

import java.util.List;

import app.listeners.OptionClickListener;

/** The list of icon backgrounds, a picked one marked; taps go to its picker (OptionClickListener 1). */
public final class IconBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final IconBackPicker picker;
    public final List<IconBackOption> options;

    public IconBackAdapter(IconBackPicker picker, List<IconBackOption> options) {
        this.picker = picker;
        this.options = options;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tile = new TextView(parent.getContext());
        // 12dp in pixels; at density 3 this is 36.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tile.setPadding(pad, pad, pad, pad);
        // The first matching state wins: selected rows are blue, and the empty state set matches
        // every other row, which turns grey; listing the empty set first would make every row
        // grey.
        tile.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {Color.BLUE, Color.GRAY}));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IconBackOption option = options.get(position);
        TextView tile = (TextView) holder.itemView;
        tile.setText(option.name);
        // A picked background is kept with its place in the list.
        IconBackOption atPlace = new IconBackOption(option);
        // The index goes on a copy, so the shared option in the list keeps its own index.
        atPlace.index = position;
        // contains matches using IconBackOption's equals against the stored picks.
        tile.setSelected(picker.selectedOptions.contains(atPlace));
        tile.setOnClickListener(new OptionClickListener(this, tile, option, position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}

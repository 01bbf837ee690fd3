/*
 * Adds a tap toggle per cell on top of the list adapter's label rows. patternData holds the marked
 * adapter positions, a click flips a position's membership, and binding colours marked cells light
 * blue. getSwitchPattern returns 1, so callers treat this adapter as the pattern style.
 */
package freestyle;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The grid style: a tap marks or unmarks an app's cell; the marked cells are the pattern saved for the style. */
public final class FreeStyleGridAdapter extends FreeStyleListAdapter {
    public ArrayList<Integer> patternData;

    public FreeStyleGridAdapter(ArrayList<String> apps, ArrayList<Integer> patternData) {
        super(apps);
        this.patternData = patternData;
    }

    @Override
    public int getSwitchPattern() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is boxed into an Integer so that remove(Object) removes that value;
            // with an int, remove(3) would instead delete the fourth entry.
            Integer cell = holder.getAdapterPosition();
            // A null list passed to the constructor is created on the first tap.
            if (patternData == null) patternData = new ArrayList<>();
            // remove returns false when the cell is absent, so one call both unmarks and detects;
            // with [2, 5], a tap on 5 gives [2] and a tap on 4 gives [2, 5, 4].
            if (!patternData.remove(cell)) patternData.add(cell);
            notifyItemChanged(cell);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The colour is set on every bind, so a recycled row never keeps another cell's mark.
        holder.itemView.setBackgroundColor(patternData != null && patternData.contains(position) ? 0xFF90CAF9 : Color.TRANSPARENT);
    }
}

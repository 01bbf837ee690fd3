/*
 * Shows four fixed clock names as large text rows; each row's colour is picked when it is bound,
 * from the enabled flag and the home wallpaper's colours.
 */
package adapters;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The clock widgets' previews: in the wallpaper's main colour while enabled, else in plain dark text. */
public final class ClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The row count and each position's text both come from this array, so a position is simply an
     * index into it.
     */
    private static final String[] CLOCKS = {"Analog", "Digital", "Date", "World"};
    /**
     * Read only when a row is bound, so a change shows only in rows bound after it.
     */
    public boolean enabled;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setTextSize(32);
        text.setPadding(24, 24, 24, 24);
        // ViewHolder is abstract, hence the empty anonymous subclass around the text view.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(CLOCKS[position]);
        int color = 0xFF1C1C1E;
        if (enabled) {
            // Asks for the home-screen wallpaper's colours; a null answer keeps the default
            // colour.
            WallpaperColors colors = WallpaperManager.getInstance(text.getContext()).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            if (colors != null) color = colors.getPrimaryColor().toArgb();
        }
        text.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return CLOCKS.length;
    }
}

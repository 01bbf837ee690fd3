/*
 * Shows one square swatch per entry of colors, built in code; each bind colours the swatch and
 * attaches a listener that knows its position.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

/** The RGB light effect's colours, one swatch each; a tap edits that colour (ImageCropClickListener 0). */
public final class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and replaceable; the adapter must be notified after a change before the swatches
     * redraw.
     */
    public int[] colors;
    private final RGBLightSettingActivity activity;

    public ColorListAdapter(RGBLightSettingActivity activity, int[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        // Swatches are 36 dp square with size/6 side margins: at density 3.0 that is 108 px, with
        // 18 px on each side.
        int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, 0, size / 6, 0);
        swatch.setLayoutParams(params);
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(colors[position]);
        // A new listener is made on every bind, so a recycled swatch always reports its current
        // position.
        holder.itemView.setOnClickListener(new ImageCropClickListener(position, activity, 0, null));
    }
}

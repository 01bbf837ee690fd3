/*
 * Shows frames by name in a horizontal RecyclerView and sends a tapped frame to the editor
 * activity. The items list is the caller's own list, not a copy, so whoever changes it must call
 * the adapter's notify methods.
 */
package frame;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnorio.lib.framewidget.FrameEditActivity;
import com.dalnorio.lib.framewidget.FrameWidgetBean;

import java.util.ArrayList;

/** The editor's row of frames, by name; the list fills when the frame list arrives, and a tap picks one. */
public final class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Object> items;
    private final Context context;
    private final FrameEditActivity host;

    public FrameAdapter(Context context, RecyclerView recyclerView, FrameEditActivity host, ArrayList<Object> items) {
        this.context = context;
        this.host = host;
        this.items = items;
        // Wiring itself into the RecyclerView here means that constructing the adapter is enough
        // to show it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        // The padding is in raw pixels, so it looks smaller on denser screens.
        name.setPadding(24, 24, 24, 24);
        // Dark on the editor's light panel, so the rows can be read.
        name.setTextColor(0xFF212121);
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((FrameWidgetBean) items.get(position)).getFrame_name());
        // items is typed Object, and every entry must be a FrameWidgetBean or the casts throw. The
        // tapped position is read when the tap happens rather than when the row is bound, so a row
        // that has moved still picks its current bean.
        holder.itemView.setOnClickListener(v -> host.selectFrame((FrameWidgetBean) items.get(holder.getBindingAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

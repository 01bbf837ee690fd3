package frame;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnorio.lib.framewidget.FrameWidgetBean;

import java.util.ArrayList;

/** The editor's row of frames, by name; the list fills when the frame list arrives. */
public final class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Object> items;
    private final Context context;

    public FrameAdapter(Context context, RecyclerView recyclerView, Activity host, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((FrameWidgetBean) items.get(position)).getFrame_name());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

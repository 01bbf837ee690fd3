package freestyle;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The apps of a free style (package names), each shown by its label; the list and grid styles differ in layout. */
public abstract class FreeStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String> apps;

    protected FreeStyleAdapter(ArrayList<String> apps) {
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(label) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        PackageManager pm = label.getContext().getPackageManager();
        try {
            label.setText(pm.getApplicationLabel(pm.getApplicationInfo(apps.get(position), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            label.setText(apps.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}

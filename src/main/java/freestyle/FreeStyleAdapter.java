/*
 * A base adapter over a shared list of package names. Each row is a plain padded TextView, and
 * binding looks up the package's launcher activity to show its label. Subclasses add behaviour and
 * layout on top. The list belongs to the caller, so the caller must notify the adapter of any
 * changes.
 */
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
        // The padding is in raw pixels, and subclasses reuse these same label rows.
        TextView label = new TextView(parent.getContext());
        label.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(label) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TextViews.
        TextView label = (TextView) holder.itemView;
        // The package manager is queried on every bind, so scrolling repeats the lookup.
        PackageManager pm = label.getContext().getPackageManager();
        // By its launcher entry's label, as the app list shows it; one no longer installed by its package name.
        java.util.List<android.content.pm.ResolveInfo> found = pm.queryIntentActivities(new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage(apps.get(position)), 0);
        // setPackage limits the query to that one package; when an app has several launcher
        // entries, the first one's label is used.
        label.setText(found.isEmpty() ? apps.get(position) : found.get(0).loadLabel(pm));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}

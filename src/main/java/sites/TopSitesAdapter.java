/*
 * Binds items to plain one-line rows; the row count and the row content come straight from the
 * items list.
 */
package sites;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sitedata.WebsiteItem;

/** The search page's top sites: a tap opens the site in the browser. */
public final class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and replaceable; the adapter does not notify itself when it changes.
     */
    public List<WebsiteItem> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the row is inflated
        // unattached because the RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WebsiteItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.title);
        // The listener is set on every bind, so a recycled row opens the address of the item it
        // now shows.
        holder.itemView.setOnClickListener(v -> com.bumptech.glide.d.openInBrowser(v.getContext(), item.url));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows the search page's websites in a RecyclerView: the count and each row's title come straight
 * from the activity's websites list on every call, so the adapter keeps no copy and changes to
 * that list must be followed by a notify call to reach the screen.
 */
package websites;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

import sitedata.WebsiteItem;

/** The search page's website list: the titles of the activity's websites. */
public final class WebsiteAdapter extends RecyclerView.Adapter<WebsiteViewHolder> {
    /** The page that shows the list. */
    public static final class Owner {
        /**
         * Kept as a field of Owner so each bind and count reads the activity's current list.
         */
        public final SearchActivity activity;

        public Owner(SearchActivity activity) {
            this.activity = activity;
        }
    }

    public final Owner owner;

    public WebsiteAdapter(SearchActivity activity) {
        this.owner = new Owner(activity);
    }

    @NonNull
    @Override
    public WebsiteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of the platform simple_list_item_1 layout is a TextView, which onBindViewHolder
        // relies on when it casts itemView.
        return new WebsiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WebsiteViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((WebsiteItem) owner.activity.websites.get(position)).title);
        // A tap opens the site (WidgetClickListener 1).
        holder.itemView.setOnClickListener(new app.ui.WidgetClickListener(1, this, holder));
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so rows added or removed without a notify call leave the
        // adapter out of step.
        return owner.activity.websites.size();
    }
}

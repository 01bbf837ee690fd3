/*
 * Binds the items list to plain text rows showing each app's name with its icon at the start. Each
 * bind sets a tap listener and the long-press menu anew, since rows are recycled between apps.
 */
package searchui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.themestore.ui.ItemClickListener;

import searchmenu.LabelAttacher;
import searchmodel.SearchAppItem;

/** The search page's list of matching apps, icon and name a row. */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<SearchAppItem> items = new ArrayList<>();
    private final LabelAttacher menu;

    public SearchResultAdapter(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; LabelAttacher
        // needs the Activity for its popup.
        menu = new LabelAttacher((android.app.Activity) context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which bind relies on when it casts
        // itemView.
        TextView view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchAppItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.title);
        // Relative start means left in left-to-right layouts and right in right-to-left ones; a
        // null icon leaves the row without one.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
        // A tap starts the app (ItemClickListener's search case).
        view.setOnClickListener(new ItemClickListener(this, item, 1));
        // A long press offers its menu (LabelAttacher).
        menu.attach(view, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

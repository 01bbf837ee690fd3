/*
 * A RecyclerView that turns WallpaperItem objects and category values into rows of text. setData
 * copies both lists, rebuilds rows and refreshes the adapter. The adapter binds a String row as a
 * bold heading with no click. Any other row is bound as an item that starts PreviewActivity with
 * itself as an extra.
 */
package livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

/**
 * The live wallpapers as a list, each under its name, those of a category under its heading; saved
 * ones are marked; a tap previews one.
 */
public final class CategoryView extends RecyclerView {
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> categories = new ArrayList<>();
    // What the list shows: the items of no listed category, then each category's name and items.
    private final ArrayList<Object> rows = new ArrayList<>();

    public CategoryView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every row uses the same plain TextView, and headings differ only by typeface, so
                // one view type is enough.
                TextView label = new TextView(parent.getContext());
                label.setPadding(24, 24, 24, 24);
                // The subclass is empty because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(label) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // A category's name, in bold, heads its items.
                boolean heading = rows.get(position) instanceof String;
                ((TextView) holder.itemView).setTypeface(null, heading ? Typeface.BOLD : Typeface.NORMAL);
                if (heading) {
                    ((TextView) holder.itemView).setText((String) rows.get(position));
                    // Views are recycled, so a heading must drop any click listener an item row
                    // left on it.
                    holder.itemView.setOnClickListener(null);
                    return;
                }
                WallpaperItem item = (WallpaperItem) rows.get(position);
                ((TextView) holder.itemView).setText(item.isSaved() ? item.name + " \u2713" : item.name);
                // A row opens the live effect's preview.
                holder.itemView.setOnClickListener(view -> getContext().startActivity(
                        new Intent(getContext(), PreviewActivity.class).putExtra("extra_wallpaper_item", item)));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    /**
     * Raw lists: every element of wallpapers must be a WallpaperItem, or the casts below throw
     * ClassCastException.
     */
    public void setData(ArrayList wallpapers, ArrayList categoryList) {
        items.clear();
        items.addAll(wallpapers);
        categories.clear();
        categories.addAll(categoryList);
        rows.clear();
        for (Object item : items) {
            // An item whose category is null or not listed goes first. With categories ["Nature"]
            // and items A(Nature) and B(null), rows become B, "Nature", A.
            if (!categories.contains(((WallpaperItem) item).category)) rows.add(item);
        }
        for (Object category : categories) {
            rows.add(category);
            for (Object item : items) {
                // A category listed twice gets two headings, each followed by the same items.
                if (category.equals(((WallpaperItem) item).category)) rows.add(item);
            }
        }
        // A full refresh, since rows was rebuilt from scratch.
        getAdapter().notifyDataSetChanged();
    }
}

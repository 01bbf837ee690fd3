package livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

/** The live wallpapers as a list, each under its name; saved ones are marked; a tap previews one. */
public final class CategoryView extends RecyclerView {
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> categories = new ArrayList<>();

    public CategoryView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView label = new TextView(parent.getContext());
                label.setPadding(24, 24, 24, 24);
                return new ViewHolder(label) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                WallpaperItem item = (WallpaperItem) items.get(position);
                ((TextView) holder.itemView).setText(item.thumbnailPath != null ? item.name + " \u2713" : item.name);
                // A row opens the live effect's preview.
                holder.itemView.setOnClickListener(view -> getContext().startActivity(
                        new Intent(getContext(), PreviewActivity.class).putExtra("extra_wallpaper_item", item)));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setData(ArrayList wallpapers, ArrayList categoryList) {
        items.clear();
        items.addAll(wallpapers);
        categories.clear();
        categories.addAll(categoryList);
        getAdapter().notifyDataSetChanged();
    }
}

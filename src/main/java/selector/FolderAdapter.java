/*
 * Lists the activity's folders as padded text rows of name and picture count, and a tap asks the
 * activity to show that folder.
 */
package selector;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Folder;

/** The selector's folder list: each folder's name and count; a tap shows its pictures. */
public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageSelectorActivity activity;

    public FolderAdapter(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Reads the activity's list at each call, so changes there show once the adapter is
        // notified.
        return activity.folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 16 dp in pixels, which is 44 at density 2.75.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Folder folder = activity.folders.get(position);
        ((TextView) holder.itemView).setText(folder.name + " (" + folder.images.size() + ")");
        // The listener captures the folder bound here, so a recycled row acts for its current
        // folder.
        holder.itemView.setOnClickListener(v -> activity.showFolder(folder));
    }
}

/*
 * Shows the given images as thumbnails, sized for the selection row when the parent is the
 * activity's selectedRecyclerView and for the grid otherwise. Each bind sets or clears the picked
 * mark, so a recycled view keeps no stale mark, and routes taps to the activity.
 */
package selector;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import java.util.List;

/** A grid (or row) of thumbnails; a tap previews the picture and selects or unselects it. */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageSelectorActivity activity;
    private final List<Image> images;

    public ImageAdapter(ImageSelectorActivity activity, List<Image> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // The grid's cells fill their column; the row of picks holds each pick small and square.
        boolean row = parent == activity.selectedRecyclerView;
        // At density 3 a row pick is 192 pixels square and a grid cell is 288 pixels tall.
        int size = (int) ((row ? 64 : 96) * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(row ? size : ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(2, 2, 2, 2);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Image image = images.get(position);
        ImageView view = (ImageView) holder.itemView;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 decodes an eighth of each side, so a 4000 by 3000 photo loads as 500
        // by 375.
        options.inSampleSize = 8;
        // An unreadable file decodes to null, and the view then shows nothing.
        view.setImageBitmap(BitmapFactory.decodeFile(image.path, options));
        // A pick is marked plainly: a thick frame over a tint.
        view.setForeground(ImageSelectorActivity.selectedImages.contains(image)
                ? view.getContext().getDrawable(R.drawable.image_picked) : null);
        // The tap listener captures the image bound here, so a recycled view acts for its current
        // picture.
        view.setOnClickListener(v -> activity.onImageClicked(image));
    }
}

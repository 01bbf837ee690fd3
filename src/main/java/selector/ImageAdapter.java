package selector;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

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
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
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
        options.inSampleSize = 8;
        view.setImageBitmap(BitmapFactory.decodeFile(image.path, options));
        view.setBackgroundColor(ImageSelectorActivity.selectedImages.contains(image) ? 0xFF1E88E5 : 0);
        view.setOnClickListener(v -> activity.onImageClicked(image));
    }
}

package frame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The photo-frame widget as the editor previews it: the photo at photoPath, or a plain grey
 * placeholder while there is none.
 */
public final class FrameWidgetView extends FrameLayout {

    public String photoPath = "";
    private final ImageView photo;

    public FrameWidgetView(Context context) {
        super(context);
        int size = Math.round(getResources().getDisplayMetrics().density * 160);
        setLayoutParams(new LayoutParams(size, size));
        setPadding(size / 16, size / 16, size / 16, size / 16);
        setBackgroundColor(0xFFFFFFFF);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadPhoto(String path) {
        photoPath = path;
        if (path.isEmpty()) {
            photo.setImageBitmap(null);
            photo.setBackgroundColor(0xFF9E9E9E);
        } else {
            photo.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}

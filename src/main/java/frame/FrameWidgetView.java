/*
 * A square preview built in the constructor: it sets a fixed 160dp size, then the border for the
 * default frame, then a centre-cropped ImageView that fills the area inside the padding. The
 * border is only padding plus a background colour, so the photo always sits inside it. loadPhoto
 * and showFrame update the public fields as well as the views.
 */
package frame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The photo-frame widget as the editor previews it: the photo at photoPath, or a plain grey
 * placeholder while there is none, in the frame named frameName.
 */
public final class FrameWidgetView extends FrameLayout {

    public String photoPath = "";
    public String frameName = "Frame17";
    private final ImageView photo;

    public FrameWidgetView(Context context) {
        super(context);
        // Converts 160dp to pixels; at density 2.0 this gives 320 px.
        int size = Math.round(getResources().getDisplayMetrics().density * 160);
        setLayoutParams(new LayoutParams(size, size));
        // showFrame reads getLayoutParams().width, so the layout params must be set before this
        // call.
        showFrame(frameName);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadPhoto(String path) {
        photoPath = path;
        // An empty path clears the bitmap and shows grey; a null path throws at isEmpty.
        if (path.isEmpty()) {
            photo.setImageBitmap(null);
            photo.setBackgroundColor(0xFF9E9E9E);
        } else {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
            // image empty.
            photo.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    /** No frame art is served or drawn: each frame is a plain border, Frame3 wide brown, Frame8 thin black, others white. */
    public void showFrame(String name) {
        frameName = name;
        int size = getLayoutParams().width;
        // For a 320 px view the border is 40 px for Frame3, 10 px for Frame8 and 20 px for any
        // other name.
        int border = name.equals("Frame3") ? size / 8 : name.equals("Frame8") ? size / 32 : size / 16;
        setPadding(border, border, border, border);
        setBackgroundColor(name.equals("Frame3") ? 0xFF795548 : name.equals("Frame8") ? 0xFF212121 : 0xFFFFFFFF);
    }
}

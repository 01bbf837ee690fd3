/*
 * Groups a card's fixed view with its changeable preview image and pending load, both set and
 * cleared by the card's user.
 */
package app.iconpicker;

import android.view.View;
import android.widget.ImageView;

/**
 * A preview card of the picker: view shows the stored switch state, previewImage the preview
 * (dropped after its fade); pending is the load in progress, null once the card is gone.
 */
public final class PreviewPanel {
    public final View view;
    public ImageView previewImage;
    public Object pending;

    public PreviewPanel(View view) {
        this.view = view;
    }
}

/*
 * Builds the icon shape section, including its outline switch, from the shared PreviewManager. It
 * stores the context, both color view models and the lifecycle owner as public fields;
 * ShapeProvider does the work.
 */
package app.preview;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.shape.ShapeProvider;
import app.wallpaper.recommend.ColorHolderViewModel;
import app.wallpaper.recommend.ColorViewModel;

/** The icon page's preview row: the icon shape choice and its outline. */
public final class PreviewSectionController extends ShapeProvider {
    public final Context context;
    public final ColorViewModel colorViewModel;
    public final ColorHolderViewModel colorHolderViewModel;
    public final LifecycleOwner lifecycleOwner;

    public PreviewSectionController(Context context, PreviewManager manager, ColorViewModel colorViewModel,
            ColorHolderViewModel colorHolderViewModel, LifecycleOwner lifecycleOwner) {
        // The manager is passed up as the ShapeConfig that the shape choice commits through.
        super(manager);
        this.context = context;
        this.colorViewModel = colorViewModel;
        this.colorHolderViewModel = colorHolderViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }
}

/*
 * Builds the icon style choice section from the shared PickerManager. It stores the context, both
 * color view models and the lifecycle owner as public fields; StylePicker and ChoiceSection do the
 * choosing.
 */
package app.picker;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.style.StylePicker;
import app.wallpaper.recommend.ColorHolderViewModel;
import app.wallpaper.recommend.ColorViewModel;

/** The icon page's picker row: the icon style choice. */
public final class PickerSectionController extends StylePicker {
    public final Context context;
    public final ColorViewModel colorViewModel;
    public final ColorHolderViewModel colorHolderViewModel;
    public final LifecycleOwner lifecycleOwner;

    public PickerSectionController(Context context, PickerManager manager, ColorViewModel colorViewModel,
            ColorHolderViewModel colorHolderViewModel, LifecycleOwner lifecycleOwner) {
        // The manager is passed up as the IconStyleConfig that the choice commits through.
        super(manager);
        this.context = context;
        this.colorViewModel = colorViewModel;
        this.colorHolderViewModel = colorHolderViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }
}

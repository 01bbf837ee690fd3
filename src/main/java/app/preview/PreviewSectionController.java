package app.preview;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.options.SwitchSection;
import app.wallpaper.recommend.ColorHolderViewModel;
import app.wallpaper.recommend.ColorViewModel;

/** The icon page's preview row. */
public final class PreviewSectionController extends SwitchSection {
    public final Context context;
    public final ColorViewModel colorViewModel;
    public final ColorHolderViewModel colorHolderViewModel;
    public final LifecycleOwner lifecycleOwner;

    public PreviewSectionController(Context context, PreviewManager manager, ColorViewModel colorViewModel,
            ColorHolderViewModel colorHolderViewModel, LifecycleOwner lifecycleOwner) {
        super(manager, "Preview");
        this.context = context;
        this.colorViewModel = colorViewModel;
        this.colorHolderViewModel = colorHolderViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }
}

/*
 * Reuses the switch row as a per-setting visibility flag. isOn and setOn go to PreviewStore under
 * the manager's key, icon_shape_name, and never to the provider. The context and color view model
 * are only stored.
 */
package app.store;

import android.content.Context;

import app.options.SwitchSection;
import app.preview.PreviewManager;
import app.wallpaper.recommend.ColorViewModel;

/** The icon page's store row: whether the shape setting's previews are shown, kept in the shared store. */
public final class PreviewStoreSectionController extends SwitchSection {
    public final Context context;
    public final PreviewStore previewStore;
    public final ColorViewModel colorViewModel;

    public PreviewStoreSectionController(Context context, PreviewManager manager, PreviewStore previewStore,
            ColorViewModel colorViewModel) {
        super(manager, "Show previews");
        this.context = context;
        this.previewStore = previewStore;
        this.colorViewModel = colorViewModel;
    }

    @Override
    public boolean isOn() {
        // An unset key reads as on, so the switch starts checked on first use.
        return previewStore.isShown(store.key);
    }

    @Override
    public void setOn(boolean on) {
        previewStore.setShown(store.key, on);
    }
}

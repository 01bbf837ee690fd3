package app.store;

import android.content.Context;

import app.options.SwitchSection;
import app.preview.PreviewManager;
import app.wallpaper.recommend.ColorViewModel;

/** The icon page's store row: its switch also records, in the shared store, whether the preview is shown. */
public final class PreviewStoreSectionController extends SwitchSection {
    public final Context context;
    public final PreviewStore previewStore;
    public final ColorViewModel colorViewModel;

    public PreviewStoreSectionController(Context context, PreviewManager manager, PreviewStore previewStore,
            ColorViewModel colorViewModel) {
        super(manager, "Store");
        this.context = context;
        this.previewStore = previewStore;
        this.colorViewModel = colorViewModel;
    }

    @Override
    public com.android.wallpaper.picker.SectionView createView(Context context) {
        com.android.wallpaper.picker.SectionView view = super.createView(context);
        toggle.setChecked(previewStore.isShown(store.key));
        toggle.setOnCheckedChangeListener((button, checked) -> {
            store.setEnabled(checked);
            previewStore.setShown(store.key, checked);
        });
        return view;
    }
}

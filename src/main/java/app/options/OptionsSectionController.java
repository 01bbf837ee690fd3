package app.options;

import app.wallpaper.recommend.ColorViewModel;

/** The icon page's options row. */
public final class OptionsSectionController extends SwitchSection {
    public final ColorViewModel colorViewModel;

    public OptionsSectionController(OptionsManager manager, ColorViewModel colorViewModel) {
        super(manager, "Options");
        this.colorViewModel = colorViewModel;
    }
}

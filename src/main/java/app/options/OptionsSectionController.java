/*
 * Offers the same choice as its parent over the shared manager, and also holds a colour view model
 * for the page.
 */
package app.options;

import app.wallpaper.recommend.ColorViewModel;

/** The icon page's options row: the icon options choice. */
public final class OptionsSectionController extends OptionsProvider {
    public final ColorViewModel colorViewModel;

    public OptionsSectionController(OptionsManager manager, ColorViewModel colorViewModel) {
        super(manager);
        this.colorViewModel = colorViewModel;
    }
}

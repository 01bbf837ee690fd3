package app.toggle;

import app.options.SwitchSection;
import app.wallpaper.recommend.SectionNavigator;

/** The icon page's "colour all icons" switch; the page it sits on is its navigator. */
public final class ToggleSectionController extends SwitchSection {
    public final SectionNavigator navigator;

    public ToggleSectionController(ToggleProvider provider, SectionNavigator navigator) {
        super(provider, "Colour all icons");
        this.navigator = navigator;
    }
}

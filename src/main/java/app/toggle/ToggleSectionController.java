package app.toggle;

import app.options.SwitchSection;
import app.wallpaper.recommend.SectionNavigator;

/** The icon page's toggle row; the page it sits on is its navigator. */
public final class ToggleSectionController extends SwitchSection {
    public final SectionNavigator navigator;

    public ToggleSectionController(ToggleProvider provider, SectionNavigator navigator) {
        super(provider, "Toggles");
        this.navigator = navigator;
    }
}

package app.toggle;

import android.content.Context;

import com.android.customization.picker.themedicon.ThemedIconSectionView;
import com.android.wallpaper.picker.SectionView;

import app.options.SwitchSection;
import app.wallpaper.recommend.SectionNavigator;

/** The icon page's "colour all icons" (themed icons) switch, on a ThemedIconSectionView; the page it sits on is its navigator. */
public final class ToggleSectionController extends SwitchSection {
    public final SectionNavigator navigator;

    public ToggleSectionController(ToggleProvider provider, SectionNavigator navigator) {
        super(provider, "Colour all icons");
        this.navigator = navigator;
    }

    @Override
    protected SectionView newSectionView(Context context) {
        return new ThemedIconSectionView(context, null);
    }
}

/*
 * Builds the themed-icons switch for the customisation page. SwitchSection supplies the toggle and
 * title, and this class supplies the view type. createView wires a new IconColorSwitchController
 * to the toggle, so that each flip goes through it.
 */
package app.toggle;

import android.content.Context;

import com.android.customization.model.color.ColorManager;
import com.android.customization.model.color.IconColorSwitchController;
import com.android.customization.picker.themedicon.ThemedIconSectionView;
import com.android.wallpaper.picker.SectionView;

import app.listeners.SettingToggleListener;
import app.options.SwitchSection;
import app.wallpaper.recommend.SectionNavigator;

/**
 * The icon page's "colour all icons" (themed icons) switch, on a ThemedIconSectionView; the page it
 * sits on is its navigator. A flip is written through the colour settings (SettingToggleListener 1
 * on an IconColorSwitchController), which then shows what was stored (PickerCallbacks 6).
 */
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

    @Override
    public SectionView createView(Context context) {
        // Each call makes a new view and a new controller, and the controller keeps the view from
        // this call.
        SectionView view = super.createView(context);
        // The colour section, built before this one, made the colour settings' manager.
        IconColorSwitchController colorSection = new IconColorSwitchController(ColorManager.instance);
        colorSection.toggle = toggle;
        colorSection.view = view;
        // The controller starts from the switch's current state, so its first flip is measured
        // against what is shown.
        colorSection.enabled = toggle.isChecked();
        colorSection.toggleSection = this;
        toggle.setOnCheckedChangeListener(new SettingToggleListener(colorSection, 1));
        return view;
    }
}

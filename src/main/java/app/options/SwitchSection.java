/*
 * Shows a switch row bound to a SectionOptionStore. createView reads the current value to set the
 * switch, and every toggle after that writes back through the store. The row is always offered.
 * release detaches the listener and drops both view references, so createView must run again
 * before the row is used. Subclasses can replace the root view or redirect isOn and setOn.
 */
package app.options;

import android.content.Context;
import android.os.Bundle;
import android.widget.Switch;

import app.wallpaper.recommend.PickerSection;
import com.android.wallpaper.picker.SectionView;

/** A section row whose switch shows and writes a yes/no setting of its store. */
public class SwitchSection implements PickerSection {
    public final SectionOptionStore store;
    public final String title;
    /**
     * Set by createView and cleared by release; null before the first createView and after
     * release.
     */
    public SectionView sectionView;
    public Switch toggle;

    public SwitchSection(SectionOptionStore store, String title) {
        this.store = store;
        this.title = title;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    public boolean isOn() {
        // Reads whichever row the store's preview flag points at. Only "true", in any letter case,
        // counts as on, so null or any other text reads as off.
        return Boolean.parseBoolean(store.read(store.preview));
    }

    public void setOn(boolean on) {
        // No callback is passed, so a failed write still leaves the switch showing the new state.
        store.apply(on, null);
    }

    @Override
    public SectionView createView(Context context) {
        sectionView = newSectionView(context);
        toggle = new Switch(context);
        toggle.setText(title);
        // The checked state is set before the listener is attached, so showing the initial value
        // triggers no write.
        toggle.setChecked(isOn());
        toggle.setOnCheckedChangeListener((button, checked) -> setOn(checked));
        sectionView.addView(toggle);
        return sectionView;
    }

    /** The row's root; the themed-icon row has its own. */
    protected SectionView newSectionView(Context context) {
        return new SectionView(context, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        if (toggle != null) {
            // Removing the listener first keeps a late check change from writing through a
            // released section.
            toggle.setOnCheckedChangeListener(null);
        }
        toggle = null;
        sectionView = null;
    }
}

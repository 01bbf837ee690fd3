package app.options;

import android.content.Context;
import android.os.Bundle;
import android.widget.Switch;

import app.wallpaper.recommend.PickerSection;
import com.android.wallpaper.picker.SectionView;

/** A section row whose switch shows and writes its store's choice. */
public class SwitchSection implements PickerSection {
    public final SectionOptionStore store;
    public final String title;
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

    @Override
    public SectionView createView(Context context) {
        sectionView = new SectionView(context, null);
        toggle = new Switch(context);
        toggle.setText(title);
        toggle.setChecked(store.isEnabled());
        toggle.setOnCheckedChangeListener((button, checked) -> store.setEnabled(checked));
        sectionView.addView(toggle);
        return sectionView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (toggle != null) {
            outState.putBoolean(store.key, toggle.isChecked());
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        if (toggle != null) {
            toggle.setOnCheckedChangeListener(null);
        }
        toggle = null;
        sectionView = null;
    }
}

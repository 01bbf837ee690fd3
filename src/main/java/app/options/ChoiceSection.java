/*
 * Builds a radio list from a string-array resource and keeps the chosen name in selectedOption,
 * which survives rebuilding the view. Each new pick goes to the store at once with preview on.
 */
package app.options;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.wallpaper.recommend.PickerSection;
import com.android.wallpaper.picker.SectionView;

/**
 * An icon page section offering one choice among named options: a pick is previewed through its
 * setting at once (selectedOption), and the page's Apply commits selectedOption.
 */
public class ChoiceSection implements PickerSection {
    public final SectionOptionStore store;
    public final int optionsRes;
    public final int titleRes;
    public String selectedOption;
    public SectionView sectionView;

    public ChoiceSection(SectionOptionStore store, int optionsRes, int titleRes) {
        this.store = store;
        this.optionsRes = optionsRes;
        this.titleRes = titleRes;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public SectionView createView(Context context) {
        String[] options = context.getResources().getStringArray(optionsRes);
        // Only the first build reads the store; later builds keep the in-memory pick. With nothing
        // saved the first option is used, so the array must not be empty.
        if (selectedOption == null) {
            String saved = store.read(false);
            selectedOption = saved != null ? saved : options[0];
        }
        sectionView = new SectionView(context, null);
        // Title and choices one under another: in one row the later choices (and a subclass's
        // switch) ran off a phone's screen.
        sectionView.setOrientation(SectionView.VERTICAL);
        RadioGroup group = new RadioGroup(context);
        TextView title = new TextView(context);
        title.setText(titleRes);
        // RadioGroup is a LinearLayout, so the title can sit above the buttons without being a
        // choice.
        group.addView(title);
        for (String option : options) {
            RadioButton button = new RadioButton(context);
            // The kept names read as words: "no_labels" shows as "no labels".
            button.setText(option.replace('_', ' '));
            group.addView(button);
            // The button is checked before the listener is attached, so building the view does not
            // preview the current option again.
            button.setChecked(option.equals(selectedOption));
            button.setOnCheckedChangeListener((view, checked) -> {
                // Unchecking the previous button also calls its listener with false, which is
                // ignored.
                if (checked) {
                    select(option);
                }
            });
        }
        sectionView.addView(group);
        return sectionView;
    }

    public void select(String option) {
        selectedOption = option;
        store.preview = true;
        store.apply(option, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        // Drops only the view reference; selectedOption is kept.
        sectionView = null;
    }
}

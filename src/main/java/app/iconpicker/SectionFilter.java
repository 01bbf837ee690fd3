/*
 * Asks each section whether it applies, passing the fragment's context, which is null once the
 * fragment is detached, so test only while it is attached.
 */
package app.iconpicker;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

import app.wallpaper.recommend.PickerSection;

/** Keeps the sections available in the page's context. */
public final class SectionFilter implements Predicate {
    public final Fragment fragment;

    public SectionFilter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(Object section) {
        return ((PickerSection) section).isAvailable(this.fragment.getContext());
    }
}

/*
 * Calls onDetach on each section passed to it, for use in a forEach over the page's sections.
 */
package app.iconpicker;

import java.util.function.Consumer;

import app.wallpaper.recommend.PickerSection;

/** Tells a section the page is going back to the settings screen that opened it. */
public final class SettingsArgsAction implements Consumer {
    @Override
    public void accept(Object section) {
        ((PickerSection) section).onDetach();
    }
}

/*
 * Calls release on each section passed to it, for use in a forEach over the page's sections.
 */
package app.iconpicker;

import java.util.function.Consumer;

import app.wallpaper.recommend.PickerSection;

/** Lets a section of a view that is going away release what it holds. */
public final class PendingSectionAction implements Consumer {
    @Override
    public void accept(Object section) {
        ((PickerSection) section).release();
    }
}

/*
 * Each section writes into the same bundle, so their keys must not collide; accept takes any
 * object but throws unless it is a PickerSection.
 */
package app.iconpicker;

import android.os.Bundle;

import java.util.function.Consumer;

import app.wallpaper.recommend.PickerSection;

/** Has each section save its state into the page's bundle; kind 0 is the only kind. */
public final class ScrollSaver implements Consumer {
    public final Bundle bundle;
    public final int kind;

    public ScrollSaver(Bundle bundle, int kind) {
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void accept(Object section) {
        ((PickerSection) section).onSaveInstanceState(this.bundle);
    }
}

/*
 * When run, restores a saved vertical scroll offset on the fragment's scroll view: target is the
 * fragment and arg the saved Bundle. kind is stored but never checked.
 */
package com.ironsource;

import android.os.Bundle;

import app.iconpicker.IconPickerFragment;

/**
 * The app's own task (not an ironSource class); kind picks the job. 17: the icon page scrolls back
 * to where it was when its view was last destroyed or its state saved (SCROLL_POSITION_Y).
 */
public final class IconPageScrollRestoreTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IconPageScrollRestoreTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        Bundle state = (Bundle) this.arg;
        // A null Bundle leaves the scroll where it is; a Bundle without the key scrolls to 0.
        if (state != null) {
            ((IconPickerFragment) this.target).scrollView.scrollTo(0, state.getInt("SCROLL_POSITION_Y"));
        }
    }
}

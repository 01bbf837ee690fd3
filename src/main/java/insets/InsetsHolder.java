/*
 * Wraps one view in a final field so another object can reach it later.
 */
package insets;

import android.view.View;

/** The view whose top padding app.callbacks2.TaskRunnable (kind 25) removes. */
public final class InsetsHolder {
    public final View view;

    public InsetsHolder(View view) {
        this.view = view;
    }
}

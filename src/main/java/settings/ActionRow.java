/*
 * Binds a row view to a callback; the click listener receives this holder and reads action from
 * it.
 */
package settings;

import android.view.View;

import com.android.customization.picker.theme.PickerClickListener;

import dialog.ActionHolder;

/** A settings row that runs its action when tapped (PickerClickListener 8). */
public final class ActionRow {
    public final View view;
    public final ActionHolder.Callback action;

    public ActionRow(View view, ActionHolder.Callback action) {
        this.view = view;
        this.action = action;
        view.setOnClickListener(new PickerClickListener(this, 8));
    }
}

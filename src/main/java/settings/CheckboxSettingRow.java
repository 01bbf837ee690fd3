/*
 * Pairs a row view with a Toggle holding its checked flag; the click listener gets this row and
 * reaches the activity through it.
 */
package settings;

import android.app.Activity;
import android.view.View;

import com.android.customization.picker.theme.PickerClickListener;

/**
 * A settings row with a checkbox (R.id.checkbox): a tap flips its toggle and tints the box in the
 * accent colour (PickerClickListener 9).
 */
public final class CheckboxSettingRow {
    public final Activity activity;
    public final Toggle toggle = new Toggle();

    public CheckboxSettingRow(View view, Activity activity) {
        this.activity = activity;
        view.setOnClickListener(new PickerClickListener(this, 9));
    }

    /** The row's checked state. */
    public static final class Toggle {
        public boolean checked;

        /**
         * Only stores the flag; redrawing the box is left to the caller.
         */
        public void setCheckedState(boolean checked) {
            this.checked = checked;
        }
    }
}

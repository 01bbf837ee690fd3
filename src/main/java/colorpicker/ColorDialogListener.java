/*
 * Copies the picker layout's current colour into the fragment when the dialog button is clicked.
 * The fragment stores the colour and publishes it as a fragment result.
 */
package colorpicker;

import android.content.DialogInterface;

import com.liveeffectlib.colorpicker.ColorPickerLayout;

/** "OK" of the full colour picker: the picked colour becomes the setting's (kind 0). */
public final class ColorDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ColorPickerLayout layout;
    public final ColorPickerFragment fragment;

    public ColorDialogListener(int kind, ColorPickerLayout layout, ColorPickerFragment fragment) {
        this.kind = kind;
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // layout.color is read at click time, so the colour shown last is the one kept.
        fragment.setColor(layout.color);
    }
}

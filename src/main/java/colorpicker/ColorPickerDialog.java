/*
 * Builds the palette in onCreateDialog from the arguments and from colors, which is never assigned
 * here and so comes from the caller. Both routes end in onColorSelected: a palette swatch tap, or
 * the full picker's setColor opened from onMoreColors. That method notifies listener, records and
 * redraws the choice, then dismisses the dialog.
 */
package colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.android.customization.model.color.ColorSelectionListener;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.liveeffectlib.colorpicker.ColorChangeListener;

/**
 * A colour setting's dialog (args "title_id", "columns", "size"): a palette of colors; a tapped
 * swatch, or one picked in the full picker behind "...", goes to listener.
 */
public final class ColorPickerDialog extends DialogFragment implements ColorPickerPalette.PaletteListener {
    public static final int[] PRESET_COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E, 0xFF000000};
    public int[] colors;
    /** -1 when none is selected. */
    public int selectedColor = -1;
    public ColorPickerPalette palette;
    public ColorSelectionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments must be present. Any of the three keys that is missing reads as getInt's
        // default of 0.
        palette = new ColorPickerPalette(getActivity(), args.getInt("columns"), args.getInt("size"));
        palette.paletteListener = this;
        palette.drawPalette(selectedColor, colors);
        return new AlertDialog.Builder(getActivity(), getTheme()).setTitle(args.getInt("title_id")).setView(palette).create();
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
        // The choice is recorded even when no listener is set, so that onMoreColors starts the
        // full picker from it.
        selectedColor = color;
        palette.drawPalette(color, colors);
        dismiss();
    }

    @Override
    public void onMoreColors() {
        com.liveeffectlib.colorpicker.ColorPickerDialog picker = new com.liveeffectlib.colorpicker.ColorPickerDialog(
                getActivity(), selectedColor == -1 ? colors[0] : selectedColor);
        picker.colorListener = new ColorChangeListener() {
            @Override
            public void setColor(int color) {
                onColorSelected(color);
            }

            @Override
            public void onCancel() {
            }
        };
        picker.show();
    }
}

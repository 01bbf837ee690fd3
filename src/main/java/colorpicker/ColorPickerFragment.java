/*
 * Reads its starting colour and alpha flag from the arguments and shows a palette view that is
 * given this fragment. Every colour passed to setColor is stored and published as the parent's
 * fragment result.
 */
package colorpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.liveeffectlib.ui.ColorPickerPalette;

/**
 * A colour setting's picker: preset swatches and "more colours" for the full picker (args "color",
 * "show_alpha"). Each pick is handed to the parent as fragment result "color_picker" ("color").
 */
public final class ColorPickerFragment extends Fragment {
    public int color;
    public boolean showAlpha;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // When the argument is absent, the current field value is kept. show_alpha falls back
            // to false.
            color = args.getInt("color", color);
            showAlpha = args.getBoolean("show_alpha");
        }
        return new ColorPickerPalette(requireContext(), this);
    }

    public void setColor(int color) {
        this.color = color;
        Bundle result = new Bundle();
        result.putInt("color", color);
        // Each call replaces any result under this key that has not yet been delivered.
        getParentFragmentManager().setFragmentResult("color_picker", result);
    }
}

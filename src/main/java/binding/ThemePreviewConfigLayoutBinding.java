/*
 * Finds the customize panel's back button, scale SeekBar and colour button once, in the
 * constructor, and exposes them as final fields; listeners, the bar's range and its progress are
 * all left to the screen that uses the binding.
 */
package binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

/** The views of theme_preview_config_layout, the theme preview's customize panel. */
public final class ThemePreviewConfigLayoutBinding extends ViewDataBinding {
    public final View backButton;
    public final SeekBar scaleBar;
    public final View colorButton;

    public ThemePreviewConfigLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        scaleBar = root.findViewById(R.id.scale_bar);
        colorButton = root.findViewById(R.id.color_button);
    }
}

/*
 * Binds the icon edit sheet's layout: a value label and seven sliders, each looked up by id once
 * when the binding is made.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

/** The views of icon_edit, the icon edit sheet: a value label and its sliders. */
public final class IconEditBinding extends ViewDataBinding {
    /**
     * The layout this binding belongs to, for code that inflates it.
     */
    public static final int layoutId = R.layout.icon_edit;

    /**
     * Final fields, so the binding always points at the views of the root it was built with.
     */
    public final TextView valueText;
    public final SeekBar positionBar;
    public final SeekBar speedBar;
    public final SeekBar brightnessBar;
    public final SeekBar sizeBar;
    public final SeekBar widthBar;
    public final SeekBar volumeBar;
    public final SeekBar transparencyBar;

    public IconEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A view missing from the inflated layout leaves its field null; no check is made here.
        valueText = root.findViewById(R.id.icon_edit_value);
        positionBar = root.findViewById(R.id.icon_edit_position);
        speedBar = root.findViewById(R.id.icon_edit_speed);
        brightnessBar = root.findViewById(R.id.icon_edit_brightness);
        sizeBar = root.findViewById(R.id.icon_edit_size);
        widthBar = root.findViewById(R.id.icon_edit_width);
        volumeBar = root.findViewById(R.id.icon_edit_volume);
        transparencyBar = root.findViewById(R.id.icon_edit_transparency);
    }
}

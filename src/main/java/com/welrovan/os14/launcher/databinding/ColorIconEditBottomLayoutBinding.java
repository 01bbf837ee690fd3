/*
 * Finds the icon colour sheet's views once, in the constructor, and keeps them in public final
 * fields that callers read directly. bind is the entry point: it builds the concrete
 * ColorIconEditBottomLayoutBindingImpl over the given view with DataBindingUtil's default
 * component, so callers never construct the subclass themselves. Every field comes from
 * findViewById on the root, so an id missing from the inflated layout leaves that field null
 * instead of failing here.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.dialog.ColorSeekbar;

/** The icon colour sheet's views (color_icon_edit_bottom_layout): the eight styles, their samples and the colour bars. */
public abstract class ColorIconEditBottomLayoutBinding extends ViewDataBinding {
    public final RadioButton defaultIcon;
    public final RadioButton darkIcon;
    public final RadioButton unicolorIcon;
    public final RadioButton colorfulIcon;
    public final RadioButton rainbowIcon;
    public final RadioButton macaronIcon;
    public final RadioButton morandiIcon;
    public final RadioButton freshIcon;
    public final RadioGroup colorIconRadioGroup;
    public final ViewGroup colorContainer;
    public final View horizontalContainer;
    public final LinearLayout colorPickerView;
    /**
     * Both bars are ColorSeekbar; each one reads its own tag to choose between hue mode and
     * brightness mode.
     */
    public final ColorSeekbar hueSeekbar;
    public final ColorSeekbar alphaSeekbar;

    /**
     * The superclass constructor runs first, and then each id is searched in the root's subtree;
     * the fields are final, so they cannot change later.
     */
    protected ColorIconEditBottomLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        defaultIcon = root.findViewById(R.id.default_icon);
        darkIcon = root.findViewById(R.id.dark_icon);
        unicolorIcon = root.findViewById(R.id.unicolor_icon);
        colorfulIcon = root.findViewById(R.id.colorful_icon);
        rainbowIcon = root.findViewById(R.id.rainbow_icon);
        macaronIcon = root.findViewById(R.id.macaron_icon);
        morandiIcon = root.findViewById(R.id.morandi_icon);
        freshIcon = root.findViewById(R.id.fresh_icon);
        colorIconRadioGroup = root.findViewById(R.id.color_icon_radio_group);
        colorContainer = root.findViewById(R.id.color_container);
        horizontalContainer = root.findViewById(R.id.horizontal_container);
        colorPickerView = root.findViewById(R.id.color_picker_view);
        hueSeekbar = root.findViewById(R.id.hue_seekbar);
        alphaSeekbar = root.findViewById(R.id.alpha_seekbar);
    }

    /**
     * The view has to be an inflated color_icon_edit_bottom_layout root for the lookups to find
     * anything.
     */
    public static ColorIconEditBottomLayoutBinding bind(View view) {
        return new ColorIconEditBottomLayoutBindingImpl(view, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Plain state holder for the icon-colour switch. Only colorManager is set at construction; the
 * switch, view, section and enabled flag are assigned afterwards by whoever drives the switch.
 */
package com.android.customization.model.color;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The app's own class (not a library one): the icon-colour switch ("apply the colour to all
 * icons"). enabled is its state, colorManager the colour settings it writes through, toggle the
 * switch, view the view results are posted on, toggleSection the section that made it.
 */
public final class IconColorSwitchController {
    /**
     * False until something sets it.
     */
    public boolean enabled;
    public Object toggleSection;
    public final ColorManager colorManager;
    public CompoundButton toggle;
    public View view;

    public IconColorSwitchController(ColorManager colorManager) {
        this.colorManager = colorManager;
    }
}

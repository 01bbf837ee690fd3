package com.android.customization.model.color;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The app's own class (not a library one): the icon-colour switch ("apply the colour to all
 * icons"). A is its state, b the colour settings it writes through, w the switch, k_3 the view
 * results are posted on, B the apply in progress (null once the view is gone).
 */
public final class IconColorSwitchController {
    public boolean A;
    public Object B;
    public final ColorManager b;
    public CompoundButton w;
    public View k_3;

    public IconColorSwitchController(ColorManager colorManager) {
        this.b = colorManager;
    }
}

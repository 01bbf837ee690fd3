/*
 * Dialog button listener that casts its target to CustomTheme and passes it to the activity's
 * applyCustomTheme, which stores it, applies it and finishes.
 */
package com.android.customization.picker.theme;

import android.content.DialogInterface;

import support.CustomTheme;

/** The custom theme's "use the existing theme" answer (kind 0): the stored equivalent theme is applied. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;
    public final CustomThemeActivity activity;

    public DialogClickListener(Object target, int kind, CustomThemeActivity activity) {
        this.target = target;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // kind and which are not read, so every button this listener is set on applies the target;
        // a target that is not a CustomTheme throws here.
        this.activity.applyCustomTheme((CustomTheme) this.target);
    }
}

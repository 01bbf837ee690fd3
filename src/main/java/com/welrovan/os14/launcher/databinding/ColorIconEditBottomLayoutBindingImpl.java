package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout color_icon_edit_bottom_layout: its root, as no screen of this program reads its views.
 */
public final class ColorIconEditBottomLayoutBindingImpl extends ViewDataBinding {
    public ColorIconEditBottomLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

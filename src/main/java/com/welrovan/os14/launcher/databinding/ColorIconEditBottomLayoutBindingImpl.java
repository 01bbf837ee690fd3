/*
 * Concrete subclass built by ColorIconEditBottomLayoutBinding.bind; it reorders the root and
 * component into the parent constructor, which does all the view lookups.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout color_icon_edit_bottom_layout. */
public final class ColorIconEditBottomLayoutBindingImpl extends ColorIconEditBottomLayoutBinding {
    public ColorIconEditBottomLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

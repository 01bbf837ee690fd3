/*
 * Binds layout flip_widget_item_edit_layout to its root alone: the constructor takes the root
 * first and passes it with the binding component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout flip_widget_item_edit_layout: its root, as no screen of this program reads its views.
 */
public final class FlipWidgetItemEditLayoutBindingImpl extends ViewDataBinding {
    public FlipWidgetItemEditLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

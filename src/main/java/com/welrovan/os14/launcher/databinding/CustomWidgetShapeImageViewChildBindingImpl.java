/*
 * Binds layout custom_widget_shape_image_view_child to its root alone: the constructor takes the
 * root first and passes it with the binding component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout custom_widget_shape_image_view_child: its root, as no screen of this program reads its views.
 */
public final class CustomWidgetShapeImageViewChildBindingImpl extends ViewDataBinding {
    public CustomWidgetShapeImageViewChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

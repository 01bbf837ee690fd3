/*
 * Binds layout custom_widget_text_clock_child to its root alone: the constructor takes the root
 * first and passes it with the binding component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout custom_widget_text_clock_child: its root, as no screen of this program reads its views.
 */
public final class CustomWidgetTextClockChildBindingImpl extends ViewDataBinding {
    public CustomWidgetTextClockChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

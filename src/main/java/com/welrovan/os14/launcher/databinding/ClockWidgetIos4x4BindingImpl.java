/*
 * Binds layout clock_widget_ios_4x4 to its root alone: the constructor takes the root first and
 * passes it with the component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout clock_widget_ios_4x4: its root, as no screen of this program reads its views.
 */
public final class ClockWidgetIos4x4BindingImpl extends ViewDataBinding {
    public ClockWidgetIos4x4BindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

/*
 * Binds layout clock_widget_ios from an array of roots, keeping only roots[0]; an empty array
 * throws ArrayIndexOutOfBoundsException.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout clock_widget_ios: its root, as no screen of this program reads its views.
 */
public final class ClockWidgetIosBindingImpl extends ViewDataBinding {
    public ClockWidgetIosBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0]);
    }
}

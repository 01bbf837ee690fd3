/*
 * Binds layout clock_theme_list_view to its root alone: the constructor takes the root first and
 * passes it with the component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout clock_theme_list_view: its root, as no screen of this program reads its views.
 */
public final class ClockThemeListViewBindingImpl extends ViewDataBinding {
    public ClockThemeListViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

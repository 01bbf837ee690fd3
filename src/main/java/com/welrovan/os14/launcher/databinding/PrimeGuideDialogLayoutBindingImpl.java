/*
 * Binds layout prime_guide_dialog_layout to its root alone: the constructor takes the root first
 * and passes it with the binding component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout prime_guide_dialog_layout: its root, as no screen of this program reads its views.
 */
public final class PrimeGuideDialogLayoutBindingImpl extends ViewDataBinding {
    public PrimeGuideDialogLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

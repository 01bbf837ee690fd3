/*
 * Binds layout activity_prime_sub_section_unlock_theme to its root alone: the constructor takes
 * the root first and passes it with the binding component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout activity_prime_sub_section_unlock_theme: its root, as no screen of this program reads its views.
 */
public final class ActivityPrimeSubSectionUnlockThemeBindingImpl extends ViewDataBinding {
    public ActivityPrimeSubSectionUnlockThemeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

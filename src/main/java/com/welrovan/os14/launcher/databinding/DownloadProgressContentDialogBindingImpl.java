/*
 * Binds layout download_progress_content_dialog to its root alone: the constructor takes the root
 * first and passes it with the binding component to ViewDataBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout download_progress_content_dialog: its root, as no screen of this program reads its views.
 */
public final class DownloadProgressContentDialogBindingImpl extends ViewDataBinding {
    public DownloadProgressContentDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}

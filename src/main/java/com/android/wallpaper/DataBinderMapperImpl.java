/*
 * Data-binding mapper that creates a binding only for the icon_edit layout.
 */
package com.android.wallpaper;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.IconEditBinding;

/** This module's binding mapper, named by the app's mapper: the icon edit sheet's layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Both the layout id and the view's "layout/icon_edit_0" tag must match; any other layout
        // or tag gets null, meaning this mapper does not bind it.
        return layoutId == IconEditBinding.layoutId && "layout/icon_edit_0".equals(view.getTag())
                ? new IconEditBinding(bindingComponent, view) : null;
    }
}

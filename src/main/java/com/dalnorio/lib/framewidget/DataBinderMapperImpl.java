/*
 * Maps the frame_edit layout to its generated FrameEditBinding for data binding, matching both the
 * layout id and the view's root tag.
 */
package com.dalnorio.lib.framewidget;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.FrameEditBinding;

/** This module's binding mapper, named by the app's mapper: the frame editor's layout. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Both the id and the root tag must match; any other layout or tag yields null, and
        // getLayoutId answers 0 for unknown tags.
        if (layoutId == R.layout.frame_edit && "layout/frame_edit_0".equals(view.getTag())) {
            return new FrameEditBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/frame_edit_0".equals(tag) ? R.layout.frame_edit : 0;
    }
}

/*
 * Holds the three views of the icon shape setting layout, each looked up by id once when the
 * layout is inflated. The activity sets the returned root as its content.
 */
package com.extra.iconshape.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

/** The icon shape setting screen's views (activity_icon_shape_setting): the back title and the shape-for-all switch row. */
public final class ActivityIconShapeSettingBinding extends ViewDataBinding {
    public final View back;
    public final View toggleContainer;
    public final CompoundButton toggleSwitch;

    ActivityIconShapeSettingBinding(View root) {
        super(null, root);
        back = root.findViewById(R.id.icon_shape_back);
        toggleContainer = root.findViewById(R.id.toggle_container);
        toggleSwitch = root.findViewById(R.id.toggle_switch);
    }

    public static ActivityIconShapeSettingBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so no container layout params apply until setContentView
        // attaches the root.
        return new ActivityIconShapeSettingBinding(inflater.inflate(R.layout.activity_icon_shape_setting, null));
    }
}

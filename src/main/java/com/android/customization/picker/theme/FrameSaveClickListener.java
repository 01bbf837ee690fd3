/*
 * Click listener that casts its target to FrameEditActivity, makes that activity's loading view
 * visible and posts an e_2 task carrying the activity and its widget id as a string.
 */
package com.android.customization.picker.theme;

import android.view.View;

import androidx.profileinstaller.e_2;

import com.dalnorio.lib.framewidget.FrameEditActivity;

/**
 * The photo-frame editor's save button (kind 4): it shows the loading view and saves the widget
 * (e_2 kind 16).
 */
public final class FrameSaveClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FrameSaveClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The target must be a FrameEditActivity or the cast throws; kind is not read here.
        FrameEditActivity activity = (FrameEditActivity) target;
        activity.getBinding().loadingView.setVisibility(View.VISIBLE);
        // Posted, so the loading view shows before the save runs.
        v.post(new e_2(16, activity, String.valueOf(activity.getAppWidgetId())));
    }
}

/*
 * Receives a broadcast and tells its target to rebuild its switch buttons. The target is stored
 * untyped and cast to SwitchWidgetHostView on each delivery.
 */
package com.bumptech.glide.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.SwitchWidgetHostView;

/**
 * A broadcast receiver of the app's (not a Glide class): kind 3 is the switch
 * widget's, which rebuilds its buttons when its settings saved a new choice.
 */
public final class SwitchWidgetSettingsReceiver extends BroadcastReceiver {
    /**
     * Cast in onReceive, so the target must be a SwitchWidgetHostView when a broadcast arrives.
     */
    public final Object target;
    public final int kind;

    public SwitchWidgetSettingsReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((SwitchWidgetHostView) target).bindSwitches();
    }
}

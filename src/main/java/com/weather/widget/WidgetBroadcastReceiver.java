/*
 * On any broadcast, reloads the photo saved for the host view's widget id through the view's
 * PickerCallbacks data and binds it; the intent's contents are ignored. When nothing is stored for
 * that id, the view keeps its current photo.
 */
package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callbacks.PickerCallbacks;
import app.ui.SwitchWidgetHostView;
import storage.StoredEntry;

/** Kind 8: a photo-frame widget shows its newly saved photo (rahmen update broadcast). */
public final class WidgetBroadcastReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WidgetBroadcastReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SwitchWidgetHostView view = (SwitchWidgetHostView) target;
        StoredEntry entry = ((PickerCallbacks) view.data).loadEntry(view.widgetId);
        if (entry != null) {
            view.bindPhoto(entry);
        }
    }
}

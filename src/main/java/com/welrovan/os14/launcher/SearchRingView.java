package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;

/** The search ring a cell layout shows over its items; RemoveComponentShortcutsRunnable 0 takes it off. */
public final class SearchRingView extends View {
    public SearchRingView(Context context) {
        super(context);
    }
}

/*
 * Base for store pages: a FrameLayout that keeps its construction context in a field for its
 * subclasses' dialogs, toasts and intents.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.widget.FrameLayout;

/** One page of a store tab screen. */
public abstract class TabView extends FrameLayout {
    public final Context context;

    public TabView(Context context) {
        super(context);
        this.context = context;
    }
}

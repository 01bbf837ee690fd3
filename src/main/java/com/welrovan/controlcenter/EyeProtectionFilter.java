/*
 * Holds one tinted view that is either added as a touch-through window of its own or added to an
 * anchor's root view. show and hide do nothing when the layer is already in the wanted state, and
 * whether it is shown is read from the layer's parent, so no separate flag can drift from it.
 */
package com.welrovan.controlcenter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * The eye-protection colour layer: a warm translucent sheet that lets touches through. Over the
 * whole screen it is a system overlay window; without overlay permission it covers only the
 * anchor's window.
 */
public final class EyeProtectionFilter {

    // Amber at a quarter strength cuts blue light and keeps text readable.
    static final int COLOR = 0x40FF8F00;

    /**
     * A single view reused for every show; its parent is what marks it as shown.
     */
    private final View layer;
    // null: a system overlay window over every app.
    private final View anchor;

    public EyeProtectionFilter(Context context, View anchor) {
        this.anchor = anchor;
        layer = new View(context);
        layer.setBackgroundColor(COLOR);
    }

    public boolean isShown() {
        return layer.getParent() != null;
    }

    public void show() {
        // A second show would add the same view twice, so it returns early here.
        if (isShown()) {
            return;
        }
        if (anchor == null) {
            // Not focusable and not touchable, so keys and touches reach the apps below; the
            // application-overlay window type needs the overlay permission.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            windowManager().addView(layer, params);
        } else {
            ((ViewGroup) anchor.getRootView()).addView(layer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        if (!isShown()) {
            return;
        }
        if (anchor == null) {
            // The layer was added through the window manager, so it is removed through the window
            // manager as well.
            windowManager().removeView(layer);
        } else {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) layer.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}

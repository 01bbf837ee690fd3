/*
 * Forwards a dialog button click, together with the dialog, to a static handler chosen by the
 * selector. Selector 0 goes to DockGesturesInfo.handleDialogClick and any other value goes to
 * Launcher.handleDialogClick.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;

public final class DockDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    /**
     * Must be a DockGesturesInfo when the selector is 0 and a Launcher otherwise, or the cast in
     * onClick fails.
     */
    public final Object target;

    public DockDialogClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.selector) {
            case 0:
                DockGesturesInfo.handleDialogClick((DockGesturesInfo) this.target, dialog);
                return;
            default:
                Launcher.handleDialogClick((Launcher) this.target, dialog);
                return;
        }
    }
}

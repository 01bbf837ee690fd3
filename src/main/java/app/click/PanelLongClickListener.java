/*
 * Handles long presses by a numeric type fixed at construction. Type 0 switches a music control's
 * control centre from its main content to its secondary view, and any other type runs an
 * ActionHolder's callback.
 */
package app.click;

import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

import dialog.ActionHolder;

import musicplayer.MusicControlView;

public final class PanelLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    public PanelLongClickListener(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                // Without a callback nothing happens. Without notification access the press only
                // requests it; otherwise the main content is hidden and the secondary view is
                // shown.
                MusicControlView musicControlView = (MusicControlView) target;
                if (musicControlView.callback != null) {
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) musicControlView.callback.target;
                    if (!ControlCenterPanel.hasNotificationAccess(controlCenterPanel.context)) {
                        ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    } else {
                        controlCenterPanel.contentView.setVisibility(View.GONE);
                        controlCenterPanel.secondaryView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                ActionHolder actionHolder = (ActionHolder) target;
                actionHolder.callback.perform();
                break;
        }
        // Every long press is reported as consumed, even when nothing ran, so no click follows it.
        return true;
    }
}

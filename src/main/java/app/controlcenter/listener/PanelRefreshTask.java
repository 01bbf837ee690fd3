/*
 * A timer task that asks the panel to refresh: each run sends a message with what set to 0 to the
 * panel's handler, so the work happens on that handler's thread rather than on the Timer thread.
 */
package app.controlcenter.listener;

import android.os.Message;

import com.welrovan.controlcenter.ControlCenterPanel;

import java.util.TimerTask;

public final class PanelRefreshTask extends TimerTask {
    public final ControlCenterPanel panel;

    public PanelRefreshTask(ControlCenterPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 0;
        panel.handler.sendMessage(message);
    }

}

/*
 * Opens the notification centre through the running overlay service's static instance.
 */
package ui;

import com.welrovan.os14.notificationtoolbar.OverlayService;

/**
 * Posted behind the notification centre's placing above the screen (TaskRunnable2 case 20): kind 1
 * then pulls the overlay's centre down.
 */
public final class PendingTask implements Runnable {
    public final int kind;

    public PendingTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // When no service instance or centre view exists, the post does nothing.
        OverlayService service = OverlayService.instance;
        if (service != null && service.notificationCenterView != null) {
            service.notificationCenterView.setOpen(true);
        }
    }
}

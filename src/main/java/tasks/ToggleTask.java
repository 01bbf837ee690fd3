/*
 * Carries a controller and a target flag; run passes enabled to setEnabled, kind is not read, and
 * the returned result is not used.
 */
package tasks;

import themebridge.OverlayController;

/** Switches the theme-colour overlay on the controller's executor; kind 1 is the only kind. */
public final class ToggleTask implements Runnable {
    public final OverlayController controller;
    public final boolean enabled;
    public final int kind;

    public ToggleTask(OverlayController controller, boolean enabled, int kind) {
        this.controller = controller;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.controller.setEnabled(this.enabled);
    }
}

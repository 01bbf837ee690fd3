/*
 * Replays a saved sliding-menu state. The three-way choice in run shows the content, the secondary
 * menu or the main menu, always without animation.
 */
package ui;

import com.android.wallpaper.module.SlidingActivityHelper;
import com.welrovan.os14.slidingmenu.lib.SlidingMenu;

/** Brings an attached sliding menu back to the state saved with the activity. */
public final class MenuRestoreRunnable implements Runnable {
    private final SlidingActivityHelper helper;
    /**
     * secondary matters only when open is true; a closed state always shows the content.
     */
    private final boolean open;
    private final boolean secondary;

    public MenuRestoreRunnable(SlidingActivityHelper helper, boolean open, boolean secondary) {
        this.helper = helper;
        this.open = open;
        this.secondary = secondary;
    }

    @Override
    public void run() {
        // helper.menu is cast, so it must hold a SlidingMenu when run is called.
        SlidingMenu menu = (SlidingMenu) helper.menu;
        if (!open) {
            menu.showContent(false);
        } else if (secondary) {
            menu.showSecondaryMenu(false);
        } else {
            menu.showMenu(false);
        }
    }
}

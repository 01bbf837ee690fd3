/*
 * A single final reference to the sidebar editor activity, set once at construction.
 */
package sidebar;

import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;

/** The sidebar editor behind its rows' clicks. */
public final class SidebarHolder {

    public final SidebarEditActivity activity;

    public SidebarHolder(SidebarEditActivity activity) {
        this.activity = activity;
    }
}

/*
 * An immutable value holding the pinned flag, component and title that the drawer's ordering
 * compares.
 */
package apps;

import android.content.ComponentName;

/** An app as the drawer sorts it: pinned first, then by title, then by component. */
public final class AppEntry {
    /**
     * Fields are set once, so a change of pinning needs a new entry.
     */
    public final boolean pinned;
    public final ComponentName componentName;
    public final String title;

    public AppEntry(boolean pinned, ComponentName componentName, String title) {
        this.pinned = pinned;
        this.componentName = componentName;
        this.title = title;
    }
}

/*
 * A concrete list-style subclass that adds only getSwitchPattern; FreeStyleGridAdapter extends it
 * and overrides that method to return 1.
 */
package freestyle;

import java.util.ArrayList;

/** The list style: the apps one under another, with no pattern. */
public class FreeStyleListAdapter extends FreeStyleAdapter {
    public FreeStyleListAdapter(ArrayList<String> apps) {
        super(apps);
    }

    /** 1 when the style lays its apps out on a pattern (the grid), else 0. */
    public int getSwitchPattern() {
        return 0;
    }
}

/*
 * Click handler that opens the launcher's search page, found through its target's context.
 */
package app.click;

import android.view.View;

import com.welrovan.os14.launcher.Launcher;

/** The search widget's logo icon (three-icon style) opens the launcher's search page, as the bar does. */
public final class SearchIconOneClickListener implements View.OnClickListener {
    public final View target;
    public final int kind;

    public SearchIconOneClickListener(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only a widget hosted by the Launcher has a search page to open.
        if (target.getContext() instanceof Launcher) {
            // Only the context itself is checked; a wrapper around the Launcher fails the check,
            // and the click then does nothing.
            Launcher launcher = (Launcher) target.getContext();
            // The recent apps are placed on the search page before the search opens.
            launcher.setRecentAppsToSearchPage();
            launcher.startSearch(null, false, null, true);
        }
    }
}

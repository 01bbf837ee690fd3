/*
 * Base for the switch widget's toggles. bindIcon stores the icon, routes its taps to the
 * subclass's toggle and draws the current state through refresh, and release drops the icon. The
 * scroll and touch overrides are empty or pass.
 */
package switches;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.OverScroller;

import app.ui.WidgetBase;
import scroll.ScrollState;

/** A switch widget toggle shown as one icon: a tap toggles it, and the icon is selected while it is on. */
abstract class IconSwitch extends WidgetBase {
    protected ImageView iconView;

    IconSwitch(Activity activity) {
        super(activity);
    }

    /**
     * Subclasses change the setting here and call refresh afterwards.
     */
    abstract void toggle();

    @Override
    public void bindIcon(ImageView iconView) {
        this.iconView = iconView;
        iconView.setOnClickListener(v -> toggle());
        refresh();
    }

    // A switch does not scroll: the scroll members are for the items built on a view.
    @Override
    public void applyYAxisScroll(OverScroller dragScroller, int limit, int windowHeight) {
    }

    @Override
    public boolean handleTouch(float targetY, int action) {
        return false;
    }

    @Override
    public ScrollState createHolder(int targetX, int targetY) {
        return (ScrollState) state;
    }

    @Override
    public void release() {
        // After release, the subclasses' refresh skips the icon.
        iconView = null;
    }

    @Override
    public void applyFling(OverScroller dragScroller, int limit, int windowHeight) {
    }
}

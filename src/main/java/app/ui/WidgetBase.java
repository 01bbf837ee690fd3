/*
 * Base for switch items and other host-bound widgets, holding the host, a mode and a state object
 * that the View constructor sets to a new ScrollState. Its one concrete method checks the
 * write-system-settings permission and, when that permission is missing, asks the user to grant
 * it.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import scroll.ScrollState;

public abstract class WidgetBase {
    public Object state;
    public int mode;
    public final KeyEvent.Callback host;

    public WidgetBase(Activity activity) {
        mode = 0;
        this.host = activity;

    }

    public WidgetBase(int mode, View host) {
        this.mode = mode;
        this.host = host;
        state = new ScrollState();
    }

    public abstract void refresh();

    public abstract String getLabel();

    public abstract void applyYAxisScroll(OverScroller dragScroller, int limit, int windowHeight);

    public abstract boolean handleTouch(float targetY, int action);

    public abstract void bindIcon(ImageView iconView);

    public abstract ScrollState createHolder(int targetX, int targetY);

    public abstract void release();

    public abstract void applyFling(OverScroller dragScroller, int limit, int windowHeight);

    /**
     * Returns true below API 23 or when host is null. Otherwise it returns the current permission,
     * and when that is missing it shows a dialog whose positive button opens the settings screen
     * through PermissionDialogListener mode 0. The result stays false until the user grants it and
     * the call is repeated. host must be an Activity.
     */
    public boolean checkWriteSettingsPermission() {
        boolean canWrite = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity activity = (Activity) this.host;

            if (activity != null) {
                canWrite = Settings.System.canWrite(activity);
                if (!canWrite) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 2132017560);
                    builder.setTitle(2131952867).setMessage(2131953447).setPositiveButton(2131952336, new PermissionDialogListener(this, 0));
                    builder.show();
                }
            }
        }

        return canWrite;
    }
}

/*
 * When its popup closes, starts a new thread running ActivityUiTask in mode 0 with flag false,
 * which steps the tab activity's alpha back up from 0.5.
 */
package app.themestore.ui;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class ActivityDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public ActivityDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new ActivityUiTask(activity, false, 0)).start();
    }
}

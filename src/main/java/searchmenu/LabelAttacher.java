/*
 * Gives a search result row a long-press popup whose items come from the search_app_menu array.
 * The chosen item's id goes to a WallpaperActionHandler built for that app.
 */
package searchmenu;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import com.android.wallpaper.module.WallpaperActionHandler;
import com.welrovan.os14.launcher.R;

import searchmodel.SearchAppItem;
import searchui.MenuActionListener;

/**
 * The search page's long-press menu on an app result: send to desktop, app info, uninstall, locate
 * (ids 100 to 103). WallpaperActionHandler runs the chosen one and addresses the launcher's
 * broadcasts and toasts through the activity that shows it.
 */
public final class LabelAttacher {
    public final Activity activity;

    public LabelAttacher(Activity activity) {
        this.activity = activity;
    }

    /** A long press on the row shows the menu's labels over it; the chosen id goes to the app's handler. */
    public void attach(View row, SearchAppItem item) {
        // Setting the listener replaces any earlier one, so a recycled row acts for the item it
        // was last bound to.
        row.setOnLongClickListener(v -> {
            PopupMenu menu = new PopupMenu(activity, v);
            String[] labels = activity.getResources().getStringArray(R.array.search_app_menu);
            for (int i = 0; i < labels.length; i++) {
                // Ids count up from 100 in array order, so the fourth label gets 103 and a fifth
                // would get 104.
                menu.getMenu().add(0, 100 + i, i, labels[i]);
            }
            MenuActionListener listener = new WallpaperActionHandler(this, item, activity);
            menu.setOnMenuItemClickListener(chosen -> {
                listener.onMenuAction(chosen.getItemId());
                return true;
            });
            menu.show();
            return true;
        });
    }
}

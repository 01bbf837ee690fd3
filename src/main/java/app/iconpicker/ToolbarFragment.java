/*
 * Base for pages shown under a toolbar. Subclasses give a title and call setUpToolbar with their
 * view, then may add a menu; the other methods are no-op or default hooks that the hosting picker
 * calls.
 */
package app.iconpicker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.os14.launcher.R;

/**
 * A customisation page under a toolbar that shows its title, with an up arrow that goes back when
 * asked for; the hosting picker reads its background, secondary view and pending actions.
 */
public abstract class ToolbarFragment extends Fragment {
    public Toolbar toolbar;

    public abstract CharSequence getTitle();

    public void setUpToolbar(View view, boolean upArrow) {
        // The page's view must contain R.id.toolbar, and setUpToolbarMenu relies on this having
        // run first.
        this.toolbar = view.findViewById(R.id.toolbar);
        this.toolbar.setTitle(getTitle());
        if (upArrow) {
            this.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            // Up goes through the activity's back dispatcher, so callbacks registered there,
            // including the back stack, handle it as a system back.
            this.toolbar.setNavigationOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        }
    }

    public void setUpToolbarMenu(int menuRes) {
        this.toolbar.inflateMenu(menuRes);
    }

    /** Takes the bar the picker shows under this page; a page with actions wires them here. */
    public void setupActionBar(BottomActionBar bottomActionBar) {
    }

    /** Forgets the page's unapplied choice. */
    public void clearSelection() {
    }

    /** Runs what the page's start intent asked for. */
    public void runPendingActions() {
    }

    public int getBackgroundColorRes() {
        // Default page background; pages with another colour override it.
        return android.R.color.white;
    }

    /** The view the picker hides on a large screen, or 0. */
    public int getSecondaryViewId() {
        return 0;
    }
}

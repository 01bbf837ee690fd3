/*
 * Tests the launcher's search page with apps registered in the shadow package manager as
 * MAIN/LAUNCHER activities. Typing filters those apps by label, results start their app, and the
 * clear icon restores the suggestions. The home screen feeds the recent row, and a TopSites.txt
 * file in the app's files folder fills the top sites. The result's long-press menu is driven
 * through chooseFromMenu, whose optional frame pause lets a short-lived animation be caught.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void typedTextListsTheAppsWhoseNameHoldsItATapStartsOneAndTheClearIconBringsBackTheSuggestions() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // "CAL" below matches Calculator and Calendar regardless of case but not Camera, hence two
        // results.
        for (String name : new String[] {"Calculator", "Calendar", "Camera"}) {
            ComponentName component = new ComponentName("test." + name.toLowerCase(), "test.Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = name;
            // Without the MAIN/LAUNCHER filter the activity exists but is not returned by launcher
            // queries.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // Setting the text fires the text watchers; idling delivers the filtered list.
        activity.binding.searchEdit.setText("CAL");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.resultList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.binding.suggestionLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.clearIcon.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.resultList.getChildAt(1).performClick();
        // The start must match the item at the tapped row's position, so rows and adapter items
        // agree.
        assertEquals(activity.resultAdapter.items.get(1).intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());

        activity.binding.clearIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing empties the results and shows the suggestion area again.
        assertEquals(0, activity.binding.resultList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.suggestionLayout.getVisibility());
    }

    @Test
    public void anAppStartedFromTheHomeScreenIsAmongTheRecentAppsOfTheEmptyBox() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < 6; i++) {
            ComponentName component = new ComponentName("app" + i, "app" + i + ".Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = "App " + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Lets the launcher finish placing the six apps before a shortcut is taken from the first
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        View shortcut = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(1);
        shortcut.performClick();
        // Publishes the recent apps before the search page is built, so it sees the click.
        launcher.setRecentAppsToSearchPage();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup recent = (ViewGroup) activity.binding.historyLayout;
        // Only the one clicked app is listed, and its row shows the shortcut's title.
        assertEquals(1, recent.getChildCount());
        assertEquals(((ShortcutInfo) shortcut.getTag()).title.toString(), ((TextView) recent.getChildAt(0)).getText().toString());
        recent.getChildAt(0).performClick();
        // Tapping the recent row starts that shortcut's component.
        assertEquals(((ShortcutInfo) shortcut.getTag()).intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void theSavedTopSitesShowAboveTheWebsites() throws Exception {
        // Two lines: a name and URL pair, then a bare URL. Both become top sites, and the first
        // keeps the URL after its comma.
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "TopSites.txt").toPath(),
                "News,https://news.example\nhttps://mail.example\n".getBytes());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.topSitesLayout.getVisibility());
        assertEquals(2, activity.topSitesAdapter.getItemCount());
        assertEquals("https://news.example", activity.topSites.get(0).url);
    }

    /** The page typed to and its first result's menu, chosen from a long press (frames then held, or not). */
    private static SearchActivity chooseFromMenu(String text, int action, boolean holdFrames) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.resultList.getChildAt(0).performLongClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The pause is set before the item is chosen so frame callbacks the action schedules do
        // not run. It stays in force after return until the caller lifts it.
        org.robolectric.shadows.ShadowChoreographer.setPaused(holdFrames);
        // Calls the menu's listener directly with the item of that id, as a tap would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aResultsLongPressMenuSendsItToTheHomeScreenLocatesItShowsItsInfoAndUninstallsIt() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        Launcher launcher = null;
        for (int i = 0; i < 7; i++) {
            // The last comes after the home screen first placed its apps (four in the dock, two on the page).
            if (i == 6) {
                launcher = Robolectric.buildActivity(Launcher.class).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            ComponentName component = new ComponentName("app" + i, "app" + i + ".Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = "App " + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(0);
        // Two shortcuts before the send; the sent app is expected at column 2 of row 0.
        assertEquals(2, page.mShortcutsAndWidgets.getChildCount());

        // Item 100 sends the result's app to the home screen.
        chooseFromMenu("App 6", 100, false);
        assertEquals("On the home screen", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(new ComponentName("app6", "app6.Main"), ((ShortcutInfo) page.getChildAt(2, 0).getTag()).intent.getComponent());
        // Only the sent app was looked up: the all-apps list was not loaded for it.
        assertTrue(launcher.getModel().mBgAllAppsList.data.isEmpty());

        // Frames held for the clock, so the ring is seen before its fade ends.
        SearchActivity located = chooseFromMenu("App 6", 103, true);
        // Item 103 locates the app, and the search page finishes.
        assertTrue(located.isFinishing());
        // The ring is added after the three shortcuts and carries the located shortcut's info as
        // its tag.
        View ring = page.mShortcutsAndWidgets.getChildAt(3);
        assertTrue(ring instanceof com.welrovan.os14.launcher.SearchRingView);
        assertEquals(page.getChildAt(2, 0).getTag(), ring.getTag());
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // With frames running again, three seconds let the fade end and remove the ring, leaving
        // the three shortcuts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(3, page.mShortcutsAndWidgets.getChildCount());

        // Item 101 opens the system's app-details screen for the package.
        Intent info = shadowOf(chooseFromMenu("App 6", 101, false)).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:app6", info.getDataString());
        // Item 102 asks to uninstall that package.
        Intent uninstall = shadowOf(chooseFromMenu("App 6", 102, false)).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:app6", uninstall.getDataString());
    }
}

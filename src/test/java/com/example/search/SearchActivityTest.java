package com.example.search;

import static org.junit.Assert.assertEquals;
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
        for (String name : new String[] {"Calculator", "Calendar", "Camera"}) {
            ComponentName component = new ComponentName("test." + name.toLowerCase(), "test.Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        activity.binding.searchEdit.setText("CAL");
        assertEquals(2, activity.binding.resultList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.binding.suggestionLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.clearIcon.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.resultList.getChildAt(1).performClick();
        assertEquals(activity.resultAdapter.items.get(1).intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());

        activity.binding.clearIcon.performClick();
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
        shadowOf(Looper.getMainLooper()).idle();
        View shortcut = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(1);
        shortcut.performClick();
        launcher.setRecentAppsToSearchPage();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup recent = (ViewGroup) activity.binding.historyLayout;
        assertEquals(1, recent.getChildCount());
        assertEquals(((ShortcutInfo) shortcut.getTag()).title.toString(), ((TextView) recent.getChildAt(0)).getText().toString());
        recent.getChildAt(0).performClick();
        assertEquals(((ShortcutInfo) shortcut.getTag()).intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void theSavedTopSitesShowAboveTheWebsites() throws Exception {
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "TopSites.txt").toPath(),
                "News,https://news.example\nhttps://mail.example\n".getBytes());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.topSitesLayout.getVisibility());
        assertEquals(2, activity.topSitesAdapter.getItemCount());
        assertEquals("https://news.example", activity.topSites.get(0).url);
    }
}

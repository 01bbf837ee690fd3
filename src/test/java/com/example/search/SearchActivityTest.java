package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void typedTextListsTheAppsWhoseNameHoldsItAndAnEmptyBoxShowsTheSuggestions() {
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

        activity.binding.searchEdit.setText("");
        assertEquals(0, activity.binding.resultList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.suggestionLayout.getVisibility());
    }
}

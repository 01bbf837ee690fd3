/*
 * A Robolectric test of SearchActivity. It fills the static searchItems, opens the activity with a
 * "key_word" extra and checks results. Matching ignores case, a name found twice counts once, a
 * tapped row opens PreviewActivity with that item, and a blank keyword finds nothing.
 */
package com.liveeffectlib.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void keywordFindsLoadedWallpapersOnceAndOpensThePreview() {
        // searchItems is static and outlives tests, so items left by another test would change the
        // counts.
        SearchActivity.searchItems.clear();
        // The lists append on every load, so the same wallpaper comes twice.
        SearchActivity.searchItems.add(new WallpaperItem("Neon Rain"));
        SearchActivity.searchItems.add(new WallpaperItem("Forest"));
        SearchActivity.searchItems.add(new WallpaperItem("Neon Rain"));
        // The lower-case "neon" still finds "Neon Rain", so matching ignores case.
        Intent intent = new Intent().putExtra("key_word", "neon");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The two "Neon Rain" entries are separate objects, so results are not kept apart by
        // identity.
        assertEquals(1, activity.results.size());
        ListView list = activity.findViewById(R.id.search_results);
        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Neon Rain", ((WallpaperItem) started.getParcelableExtra("extra_wallpaper_item")).name);
        // A single space occurs inside "Neon Rain", so zero results shows a blank keyword is not
        // matched as it stands.
        activity.search(" ");
        assertEquals(0, activity.results.size());
    }
}

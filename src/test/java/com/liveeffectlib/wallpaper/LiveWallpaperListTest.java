/*
 * Robolectric tests of the live wallpaper list, end to end against a LocalServer that serves files
 * from a temporary folder. The server's URL is stored in the preferences before any screen loads,
 * and the list JSON and one picture sit under a folder named after the host in LIST's URLs. The
 * tests check that the live tab and WallpaperListActivity show a header row per category followed
 * by its wallpapers. A previewed wallpaper is saved under the app's files as wallpaper/<name>/,
 * and after a lifecycle restart it shows a check mark and appears in the saved list. Glide and
 * searchItems are reset around each test, because both hold state across tests.
 */
package com.liveeffectlib.wallpaper;

import static server.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lib.request.PrefUtils;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.search.SearchActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.LiveWallpaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;

/** The store's live wallpapers as the live tab, a preview and the live effects' list show them. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperListTest {
    /**
     * Two wallpapers in two categories, so a loaded list has four rows: each category header
     * followed by its wallpaper.
     */
    private static final String LIST = "{\"nodes\":["
            + "{\"name\":\"Aurora\",\"thumbnailPath\":\"https://themestore.example/live/aurora.png\",\"category\":\"Nature\"},"
            + "{\"name\":\"Neon Rain\",\"thumbnailPath\":\"https://themestore.example/live/neon.png\",\"category\":\"City\"}],"
            + "\"version\":\"1\"}";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so a test can later restart the same tab's lifecycle.
     */
    private ActivityController<LiveWallpaperActivity> tab;

    @Before
    public void startServer() throws Exception {
        // Torn down before and after each test, so no images or loaders carry over between tests.
        Glide.tearDown();
        server = new LocalServer(folder.getRoot());
        // commit() writes synchronously, so the URL is stored before any activity reads it.
        app.getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, server.url()).commit();
        File list = new File(folder.getRoot(), "themestore.example/live_wallpapers.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), LIST.getBytes(StandardCharsets.UTF_8));
        File picture = new File(folder.getRoot(), "themestore.example/live/aurora.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Loading adds to the static search list, so it is emptied before each test's load.
        SearchActivity.searchItems.clear();
    }

    @After
    public void stopServer() {
        Glide.tearDown();
        server.stop();
    }

    /** The rows' texts once laid out. */
    private static List<String> rows(RecyclerView list) {
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create its children.
        // Only rows that fit are returned, and each one must be a TextView or the cast fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private LiveWallpaperActivity liveTab() throws InterruptedException {
        tab = Robolectric.buildActivity(LiveWallpaperActivity.class).setup();
        LiveWallpaperActivity live = tab.get();
        // Four items means both category headers and both wallpapers have arrived from the server.
        waitFor(() -> live.categoryView.getAdapter().getItemCount() == 4);
        return live;
    }

    private PreviewActivity preview(LiveWallpaperActivity live, String name) {
        // The row's index in rows() is its child index, since rows reads children in order.
        live.categoryView.getChildAt(rows(live.categoryView).indexOf(name)).performClick();
        // Robolectric does not launch started activities itself, so the recorded intent is built
        // into a PreviewActivity by hand.
        return Robolectric.buildActivity(PreviewActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
    }

    private static void pickSort(WallpaperListActivity list, int row) {
        list.findViewById(R.id.wallpaper_list_sort).performClick();
        ListView sorts = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The row is passed as both the position and the id.
        sorts.performItemClick(sorts, row, row);
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null if there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void theLiveTabListsTheStoresByCategoryAndAPreviewSavesOne() throws Exception {
        LiveWallpaperActivity live = liveTab();
        // Each category header comes first, followed by its wallpapers.
        assertEquals(Arrays.asList("Nature", "Aurora", "City", "Neon Rain"), rows(live.categoryView));
        PreviewActivity preview = preview(live, "Aurora");
        File thumbnail = new File(app.getFilesDir(), "wallpaper/Aurora/thumbnail.png");
        // The preview saves item.json and the thumbnail while it shows the picture; both are
        // awaited so neither check races the download.
        waitFor(() -> new File(app.getFilesDir(), "wallpaper/Aurora/item.json").exists() && preview.previewImage.getDrawable() != null);
        assertTrue(thumbnail.length() > 0);
        // Saved: back on the tab, marked in all of them and listed in its Mine.
        tab.pause().stop().restart().start().resume();
        // Child 1 of the tab bar is the tab that shows savedView.
        live.binding.tabBar.getChildAt(1).performClick();
        // A saved wallpaper is marked by a check mark after a space, in the category list as well.
        assertEquals(Arrays.asList("Nature", "Aurora \u2713", "City", "Neon Rain"), rows(live.categoryView));
        assertEquals(Arrays.asList("Aurora \u2713"), rows(live.savedView));
        // With the store away, a new tab shows its last list at once.
        server.stop();
        LiveWallpaperActivity again = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        // No wait here: the rows are there as soon as setup() returns, with the server stopped.
        assertEquals(Arrays.asList("Nature", "Aurora \u2713", "City", "Neon Rain"), rows(again.categoryView));
        assertEquals(Arrays.asList("Aurora \u2713"), rows(again.savedView));
    }

    @Test
    public void aPreviewsKeywordChipSearchesItsCategory() throws Exception {
        PreviewActivity preview = preview(liveTab(), "Aurora");
        ViewGroup chips = preview.findViewById(R.id.keyword_layout);
        assertEquals(2, chips.getChildCount());
        // The second chip reads "City", and its search below finds only Neon Rain.
        assertEquals("City", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        Intent search = shadowOf(preview).getNextStartedActivity();
        assertEquals("City", search.getStringExtra("key_word"));
        // The search is started with is_tab set to true.
        assertTrue(search.getBooleanExtra("is_tab", false));
        // The results come from searchItems, which this test's own load filled after @Before
        // emptied it.
        SearchActivity found = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals("Neon Rain", found.results.get(0).name);
        assertEquals(1, found.results.size());
    }

    @Test
    public void theLiveEffectsListShowsTheStoresAndTheSavedOnesInTheSortPicked() throws Exception {
        for (String name : Arrays.asList("b", "a")) {
            File item = new File(app.getFilesDir(), "wallpaper/" + name + "/item.json");
            item.getParentFile().mkdirs();
            // Two saved items with only a name, written as "b" then "a", so the later sort by name
            // has an order to change.
            Files.write(item.toPath(), ("{\"name\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        ActivityController<WallpaperListActivity> screen = Robolectric.buildActivity(WallpaperListActivity.class).setup();
        WallpaperListActivity list = screen.get();
        // The RecyclerView is the first child of the all_wallpapers container.
        RecyclerView all = (RecyclerView) ((ViewGroup) list.findViewById(R.id.all_wallpapers)).getChildAt(0);
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Nature", "Aurora", "City", "Neon Rain"), rows(all));
        // The loaded order reversed, however often picked; then by name.
        List<String> reversed = rows(list.savedFragment.categoryView);
        java.util.Collections.reverse(reversed);
        pickSort(list, 2);
        pickSort(list, 2);
        assertEquals(reversed, rows(list.savedFragment.categoryView));
        pickSort(list, 1);
        assertEquals(Arrays.asList("a", "b"), rows(list.savedFragment.categoryView));
        // Sort row 1 is stored as 1 under "live_wallpaper_sort" in "store_pref_file".
        assertEquals(1, list.getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0));
        // One of the store's, previewed (and so saved), is marked and listed on the way back.
        all.getChildAt(1).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> new File(app.getFilesDir(), "wallpaper/Aurora/item.json").exists());
        screen.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("Nature", "Aurora \u2713", "City", "Neon Rain"), rows(all));
        // The name sort stays in force after the restart, so the newly saved "Aurora" falls
        // between "a" and "b".
        assertEquals(Arrays.asList("a", "Aurora \u2713", "b"), rows(list.savedFragment.categoryView));
        list.findViewById(R.id.wallpaper_list_back).performClick();
        // The back button finishes the screen.
        assertTrue(list.isFinishing());
    }
}

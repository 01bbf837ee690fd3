/*
 * Drives the theme store's tab screens under Robolectric against a local HTTP server that serves
 * files from a temporary folder. The server's URL is committed into the shared preference the
 * store reads its server address from. Each test builds an activity, pumps the main looper
 * (sometimes with short real sleeps so background fetches can land), then checks lists,
 * visibility, started intents, toasts and saved preferences. Tab switches are checked only after
 * idling the looper for 500 ms, because the page change waits for the tap's ripple. Setup gives
 * every test a server with nothing to serve; a test needing content writes its own server's URL
 * over it.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.DataBinderMapperImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.themestore.ui.MineWallpaperItem;
import android.widget.TextView;

import com.lib.request.PrefUtils;
import com.welrovan.theme.ThemeUtils;

import binding.LiveWallpaperTabActivityBinding;
import server.LocalServer;
import theme.store.dialogs.SortItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class StoreTabsTest {
    /**
     * Fresh for each test and deleted afterwards; a server rooted here answers a request path with
     * the file at that relative path.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    // The live tab asks the store for its list: here the stand-in server, serving nothing.
    private LocalServer liveServer;

    /**
     * Runs before every test; commit() writes synchronously, so the URL is in place before any
     * activity reads it.
     */
    @Before
    public void pointTheStoreAtAnEmptyServer() throws Exception {
        // Rooted in a new empty subfolder, so every request misses.
        liveServer = new LocalServer(folder.newFolder());
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, liveServer.url()).commit();
    }

    @After
    public void stopTheEmptyServer() {
        // Stops only the setup's server; a server made inside a test is stopped by that test.
        liveServer.stop();
    }

    @Test
    public void theLatestGridShowsTheStoreThemesAndALikeMovesTheCountByOne() throws Exception {
        // Placed under the server root so that GET /themestore.example/themes.json serves it,
        // which the request check below confirms.
        File json = new File(folder.getRoot(), "themestore.example/themes.json");
        json.getParentFile().mkdirs();
        // Two themes with 5 and 9 likes; the like checks use the first, Ocean.
        Files.write(json.toPath(), ("{\"data\":[{\"id\":\"7\",\"name\":\"Ocean\",\"likes\":5},"
                + "{\"id\":\"8\",\"name\":\"Forest\",\"likes\":9}]}").getBytes(StandardCharsets.UTF_8));
        // A second server on the folder root; its URL replaces the setup's in the preferences
        // before the activity starts.
        LocalServer server = new LocalServer(folder.getRoot());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, server.url()).commit();
        try {
            // setup() runs create, start and resume, which is where the latest themes are
            // requested.
            ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
            // Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main
            // looper each round so a response posted back to it is delivered; it stops as soon as
            // both themes are in.
            for (int i = 0; i < 250 && activity.latestView.themes.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(server.requests.contains("GET /themestore.example/themes.json"));
            assertEquals(Arrays.asList("Ocean", "Forest"), Arrays.asList(activity.latestView.themes.get(0).name,
                    activity.latestView.themes.get(1).name));

            // Binds row 0, Ocean, straight through the adapter with no recycled view, so the card
            // does not depend on the grid being laid out.
            View card = activity.latestView.adapter.getView(0, null, activity.latestView.grid);
            TextView count = card.findViewById(R.id.like_count);
            assertEquals("5", count.getText().toString());
            // The first tap likes the theme and moves the count from 5 to 6; the second tap below
            // brings it back to 5.
            card.findViewById(R.id.like_layout).performClick();
            assertEquals("6", count.getText().toString());
            // Store themes keep their likes under their name.
            assertEquals(6, ThemeUtils.getLikeNum(activity, 0, "Ocean"));
            // isLiked reads the same name-keyed state, so it flips with each tap.
            assertTrue(ThemeUtils.isLiked(activity, "Ocean"));
            card.findViewById(R.id.like_layout).performClick();
            assertEquals("5", count.getText().toString());
            assertFalse(ThemeUtils.isLiked(activity, "Ocean"));
            // The New tab's ripple shows the latest page (MultiTypeCallback 6).
            activity.tabBar.getChildAt(1).performClick();
            // idle() alone runs only tasks already due; advancing 500 ms of looper time lets the
            // page switch delayed behind the ripple run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertEquals(View.VISIBLE, activity.latestView.getVisibility());
            // The Featured tab's ripple shows it again (PickerCallbacks 11).
            activity.tabBar.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertEquals(View.VISIBLE, activity.featuredList.getVisibility());
        } finally {
            // In finally, so a failed assertion does not leave this server running.
            server.stop();
        }
    }

    @Test
    public void withNoAnswerFromTheStoreTheNewPageSaysItTimedOut() throws Exception {
        // Rooted at the folder root, which holds only the setup's empty subfolder, so the themes
        // file is missing and the store gets no usable answer.
        LocalServer server = new LocalServer(folder.getRoot());
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, server.url()).commit();
        try {
            Robolectric.buildActivity(ThemeTabActivity.class).setup();
            // The same bounded poll of about five seconds, ending at the first toast shown.
            for (int i = 0; i < 250 && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("Time out, please check later", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theStoreOpensTheNamedSectionAndATabRippleShowsItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mine tab's theme page reads the store's themes.
        LocalServer server = new LocalServer(folder.getRoot());
        app.getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, server.url()).commit();
        // launch() starts the host from the application; Robolectric starts nothing by itself, so
        // the recorded intent is taken and replayed into a built host.
        KKStoreTabHostActivity.launch(app, "MINE", 1, false);
        Intent hostIntent = shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<KKStoreTabHostActivity> hostController =
                Robolectric.buildActivity(KKStoreTabHostActivity.class, hostIntent).setup();
        KKStoreTabHostActivity host = hostController.get();
        // Given section MINE and tab 1, the host at once starts the mine screen with that tab as
        // an extra.
        Intent mineIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(MineTabActivity.class.getName(), mineIntent.getComponent().getClassName());
        // The default 0 means a missing extra would fail this check.
        assertEquals(1, mineIntent.getIntExtra("tab", 0));
        // Turned while the section was shown, the bar comes back on Back without opening the section again.
        hostController.recreate();
        // Null proves the recreated host did not forward again; the host reference is taken afresh
        // because recreate() builds a new instance.
        assertNull(shadowOf(hostController.get()).getNextStartedActivity());
        host = hostController.get();
        // The host's Mine tab opens it on its first page once the tab's ripple ends (f kind 8).
        host.tabBar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The default here is 1, so 0 can only come from the extra itself.
        assertEquals(0, shadowOf(host).getNextStartedActivity().getIntExtra("tab", 1));
        // Its Wallpapers and Live wallpapers tabs open their screens.
        host.tabBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(WallpaperTabActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.tabBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(LiveWallpaperActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // SAVE_DIR is static and outlives the test, so it is emptied first; the page must then
        // list exactly the two files made here.
        WallpaperSetActivity.SAVE_DIR.mkdirs();
        for (File kept : WallpaperSetActivity.SAVE_DIR.listFiles()) {
            kept.delete();
        }
        File old = new File(WallpaperSetActivity.SAVE_DIR, "old.jpg");
        File recent = new File(WallpaperSetActivity.SAVE_DIR, "recent.jpg");
        old.createNewFile();
        recent.createNewFile();
        // Modified times of 1000 and 2000 ms set the order the page must show: recent first.
        old.setLastModified(1000);
        recent.setLastModified(2000);
        org.robolectric.android.controller.ActivityController<MineTabActivity> mineController =
                Robolectric.buildActivity(MineTabActivity.class).setup();
        MineTabActivity mine = mineController.get();
        // Built with no tab extra, the mine screen starts on its theme page.
        assertEquals("theme", mine.currentTabKey);

        mine.tabBar.getChildAt(1).performClick();
        // The tap names the page, which shows once the ripple has run (MultiTypeCallback 5).
        assertEquals("wallpaper", mine.currentTabKey);
        // Still hidden right after the tap: the key changes at once, the view only after the
        // ripple.
        assertEquals(View.GONE, mine.wallpaperView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, mine.wallpaperView.getVisibility());
        assertEquals(View.GONE, mine.themeView.getVisibility());
        // Newest first, by modified time.
        assertEquals(recent.getPath(), ((MineWallpaperItem) mine.wallpaperView.wallpapers.get(0)).path);
        assertEquals(old.getPath(), ((MineWallpaperItem) mine.wallpaperView.wallpapers.get(1)).path);
        assertEquals(2, mine.wallpaperView.wallpapers.size());
        // A rotation keeps the page shown.
        mine = mineController.recreate().get();
        assertEquals("wallpaper", mine.currentTabKey);
        assertEquals(View.VISIBLE, mine.wallpaperView.getVisibility());
        // The Themes tab's ripple shows its page again (PickerCallbacks 10).
        mine.tabBar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, mine.themeView.getVisibility());
        server.stop();
    }

    @Test
    public void theLiveWallpaperSortIsSavedAndOrdersTheSavedOnes() {
        Application app = RuntimeEnvironment.getApplication();
        // Created in the order b, a, c, so the check below proves the saved list is sorted by
        // name.
        for (String name : Arrays.asList("b", "a", "c")) {
            // Each folder under files/wallpaper counts as a saved live wallpaper named after the
            // folder.
            new File(app.getFilesDir(), "wallpaper/" + name).mkdirs();
        }
        LiveWallpaperActivity activity = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        assertEquals(Arrays.asList("a", "b", "c"), names(activity.savedView.items));
        // The thumbnail path is derived as the folder plus thumbnail.png, though no such file
        // exists.
        assertTrue(((WallpaperItem) activity.savedView.items.get(0)).thumbnailPath.endsWith("wallpaper/a/thumbnail.png"));

        // A real shown dialog, so its dismissal by the listener can be checked.
        AlertDialog dialog = new AlertDialog.Builder(activity).show();
        // Picks position 2 of the sort array {0, 1, 2}; the checks below show it is saved under
        // live_wallpaper_sort in store_pref_file, reverses the saved list and dismisses the
        // dialog.
        new SortItemClickListener(activity, new int[]{0, 1, 2}, dialog).onItemClick(null, null, 2, 2);
        assertEquals(2, activity.getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0));
        assertEquals(2, LiveWallpaperActivity.getSelectedIndex(activity));
        assertEquals(Arrays.asList("c", "b", "a"), names(activity.savedView.items));
        assertFalse(dialog.isShowing());
        // Until the store answers, all of them are the saved ones: picked again, still reversed.
        new SortItemClickListener(activity, new int[]{0, 1, 2}, dialog).onItemClick(null, null, 2, 2);
        assertEquals(Arrays.asList("c", "b", "a"), names(activity.categoryView.items));
    }

    @Test
    public void theLiveWallpaperMineTabsRippleShowsTheSavedPage() {
        LiveWallpaperActivity activity = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        // Child 1 of the data-bound tab bar is the Mine tab.
        activity.binding.tabBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // After the ripple both the pager page and the bar's selected index are 1.
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(1, activity.binding.tabBar.selected);
    }

    /**
     * Keeps list order; every item is cast to WallpaperItem, so any other type fails with
     * ClassCastException.
     */
    private static ArrayList<String> names(ArrayList<Object> items) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(((WallpaperItem) item).name);
        }
        return names;
    }

    @Test
    public void theThemeMapperBindsALayoutByItsTagAndRejectsAnotherTag() {
        LiveWallpaperActivity activity = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        // Inflated with no parent; the inflated root carries the tag the mapper checks against the
        // layout id.
        View root = activity.getLayoutInflater().inflate(R.layout.live_wallpaper_tab_activity, null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LiveWallpaperTabActivityBinding binding = (LiveWallpaperTabActivityBinding)
                mapper.getDataBinder(null, root, R.layout.live_wallpaper_tab_activity);
        assertEquals(root.findViewById(R.id.tab_bar), binding.tabBar);
        // An id that is no known layout yields null rather than an exception.
        assertNull(mapper.getDataBinder(null, root, R.layout.set_wallpaper_activity + 100000));

        // Gives the root another layout's tag, so tag and id disagree.
        root.setTag("layout/mine_tab_activity_0");
        try {
            mapper.getDataBinder(null, root, R.layout.live_wallpaper_tab_activity);
            // Reached only if binding wrongly succeeds; an AssertionError is not caught by the
            // catch below.
            throw new AssertionError("a wrong tag was bound");
        } catch (IllegalArgumentException e) {
            // The message ends with the tag that was actually found.
            assertTrue(e.getMessage().endsWith("Received: layout/mine_tab_activity_0"));
        }
    }
}

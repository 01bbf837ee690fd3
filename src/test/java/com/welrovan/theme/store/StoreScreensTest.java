/*
 * Drives the store's screens under Robolectric against a LocalServer that serves files from a
 * fresh temporary folder, so each test first writes the JSON, PNG or ZIP a screen will fetch and
 * then builds the activity. startServer resets Glide and stores the server's URL in the app's
 * preferences, and stopServer resets Glide again and stops the server. Tests click views directly
 * and use waitFor to block until a condition on background work holds. They read results from
 * activity fields, toasts, started intents, broadcasts, shared preferences and the POSTs the
 * server recorded. Leaving a file unwritten is how a test makes a download fail before it
 * succeeds.
 */
package com.welrovan.theme.store;

import static server.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feedback_client.MainActivity;
import com.lib.request.PrefUtils;
import com.welrovan.os14.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import model.WallpaperData;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    /**
     * A new root for every test, deleted afterwards, so files served in one test never answer
     * requests in the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created anew in startServer and stopped in stopServer; its posts list holds the POST
     * requests the tests inspect.
     */
    private LocalServer server;
    /**
     * The Robolectric application whose preferences, system services and sent broadcasts the tests
     * read and change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // A Glide built by an earlier test reads that test's application, without this server.
        Glide.tearDown();
        // Serves the files that the tests lay out under the folder root through serve.
        server = new LocalServer(folder.getRoot());
        // Written with commit before any activity is built, so screens set up later in the test
        // find this server's URL under serverKey.
        app.getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, server.url()).commit();
    }

    @After
    public void stopServer() {
        Glide.tearDown();
        // One test already stops the server partway through to force a failed submit, so there
        // this second stop runs on a stopped server.
        server.stop();
    }

    /**
     * Maps a host-and-path string to a file under the folder root and creates its parent folders
     * but not the file. Until the caller writes it, requests for that path fail. For example,
     * serve("store.example/sea.png") gives root/store.example/sea.png, which matches the host and
     * path of the wallpaper's URL.
     */
    private File serve(String path) {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    @Test
    public void theFeedbackHistoryShowsASentOneJoinsItAndAFailedOneKeepsTheDraft() throws Exception {
        // The history endpoint answers with a single record whose content is Thanks!.
        Files.write(serve("feedback.example/records.php").toPath(),
                "[{\"time\":\"2026-01-02\",\"content\":\"Thanks!\",\"type\":1}]".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The history is read off the main thread, so the test polls until the record list holds
        // it.
        waitFor(() -> activity.records.size() == 1);
        assertEquals("Thanks!", activity.records.get(0).content);
        // A history read is shown; New feedback opens the form.
        assertEquals(View.VISIBLE, activity.historyPanel.getVisibility());
        assertEquals(View.GONE, activity.editPanel.getVisibility());
        // Switches the screen from the history panel to the edit form, and the next two lines
        // check both panels.
        activity.newFeedbackView.performClick();
        assertEquals(View.VISIBLE, activity.editPanel.getVisibility());
        assertEquals(View.GONE, activity.historyPanel.getVisibility());
        activity.faqView.performClick();
        // getNextStartedActivity takes the intent the FAQ click started, so the class check reads
        // the FAQ start and not an earlier one.
        assertEquals(com.example.feedback_client.FeedbackFAQActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.contentInput.setText("The clock is late");
        // A successful submit adds the sent text to the front of records, so the list grows from 1
        // to 2 and index 0 is the new one, marked fromUser.
        activity.submit();
        waitFor(() -> activity.records.size() == 2);
        assertEquals("The clock is late", activity.records.get(0).content);
        assertTrue(activity.records.get(0).fromUser);
        assertTrue(server.posts.get(0).path.startsWith("/feedback.example/feedback.php"));
        // The body is form-encoded, with spaces sent as plus signs, so it is decoded before the
        // plain text is searched for.
        assertTrue(java.net.URLDecoder.decode(server.posts.get(0).body, "UTF-8").contains("content=The clock is late"));
        assertEquals(View.VISIBLE, activity.historyPanel.getVisibility());
        assertEquals(activity.getString(R.string.submitSuccess), ShadowToast.getTextOfLatestToast());

        // With the server gone, the next submit cannot reach it and must take the error path.
        server.stop();
        activity.contentInput.setText("Again");
        activity.submit();
        // Waits on the error toast rather than on records, because a failed submit adds nothing to
        // the list.
        waitFor(() -> activity.getString(R.string.submitError).equals(ShadowToast.getTextOfLatestToast()));
        // The unsent text stays in the feedback_pref preferences under content_cache.
        assertEquals("Again", activity.getSharedPreferences("feedback_pref", 0).getString("content_cache", null));

        // A rotation keeps the text being typed.
        org.robolectric.android.controller.ActivityController<MainActivity> typing = Robolectric.buildActivity(MainActivity.class).setup();
        typing.get().contentInput.setText("The dock is gone");
        // recreate destroys and rebuilds the activity, so the text must come back through the new
        // instance's saved state.
        assertEquals("The dock is gone", typing.recreate().get().contentInput.getText().toString());
    }

    @Test
    public void theDetailPagerDownloadsTheShownWallpaperThenOpensTheSetScreen() throws Exception {
        // Only sea has a download URL, and shore is there so the pager has a second page to swipe
        // to.
        WallpaperData sea = new WallpaperData();
        sea.id = "sea";
        sea.url = "https://store.example/sea.png";
        ArrayList<WallpaperData> wallpapers = new ArrayList<>();
        wallpapers.add(sea);
        WallpaperData shore = new WallpaperData();
        shore.id = "shore";
        wallpapers.add(shore);
        org.robolectric.android.controller.ActivityController<WallpaperDetailPagerActivity> controller =
                Robolectric.buildActivity(WallpaperDetailPagerActivity.class, new Intent().putExtra("wallpapers", wallpapers)).setup();
        // Swiped to the second, a rotation keeps it; back on the first.
        controller.get().viewPager.setCurrentItem(1);
        // recreate replaces the activity, so the page index read here comes from the rebuilt
        // instance.
        assertEquals(1, controller.recreate().get().viewPager.getCurrentItem());
        // Taken again after recreate, because the activity got before it has been destroyed.
        WallpaperDetailPagerActivity activity = controller.get();
        activity.viewPager.setCurrentItem(0);
        // State 0 is what the button shows before any click, and again after a failed download.
        assertEquals(0, activity.downloadButton.state);
        // The store has no sea.png yet: after the failed download the button can be tapped again.
        activity.downloadButton.performClick();
        // Polls isEnabled instead of state, because state reads 0 both before the tap and after
        // the failure.
        waitFor(() -> activity.downloadButton.isEnabled());
        assertEquals(0, activity.downloadButton.state);

        try (FileOutputStream out = new FileOutputStream(serve("store.example/sea.png"))) {
            // A real 20x30 PNG under the host-and-path of sea.url, so the retry finds a file to
            // download.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.downloadButton.performClick();
        // State 3 is what the button reaches once this download ends.
        waitFor(() -> activity.downloadButton.state == 3);
        // The download records the saved file's path on the list item, and the test then waits for
        // that file to appear on disk.
        File kept = new File(activity.wallpapers.get(0).path);
        waitFor(kept::exists);

        // With the download done, the same button now opens the set screen, and it passes the
        // saved path in the wallpaper_data extra.
        activity.downloadButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(kept.getPath(), ((WallpaperData) next.getSerializableExtra("wallpaper_data")).path);
    }

    @Test
    public void theDetailPageDownloadsAndUnpacksTheThemeThenAppliesIt() throws Exception {
        // Two themes, where Red carries a like count of 7 that a later test reads.
        Files.write(serve("themestore.example/themes.json").toPath(), ("{\"data\":[{\"name\":\"Blue\",\"package\":\"p.blue\"},"
                + "{\"name\":\"Red\",\"likes\":7}]}").getBytes(StandardCharsets.UTF_8));
        // The store fetched its themes as it opened; the detail page reads them.
        com.welrovan.theme.store.config.ThemeConfigService.load(app);
        model.ThemeItem blue = new model.ThemeItem();
        blue.name = "Blue";
        blue.packageName = "p.blue";
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent().putExtra("theme_data", blue)).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        // The list leaves out Blue, the theme whose page is open, so only Red remains and the
        // count is 1.
        assertEquals("Red", activity.themeList.get(0).name);
        assertEquals(0, activity.binding.downloadButton.state);
        // The store has no Blue.zip yet: the failed download offers the download again.
        activity.binding.downloadButton.performClick();
        waitFor(() -> activity.binding.downloadButton.state == 0);
        assertEquals("Download", activity.binding.downloadButton.getText().toString());

        // A one-entry ZIP with a 3-byte wallpaper.jpg, placed where the Blue download looks for
        // Blue.zip.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(serve("themestore.example/themes/Blue.zip")))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("wallpaper.jpg"));
            zip.write(new byte[]{1, 2, 3});
        }
        activity.binding.downloadButton.performClick();
        // The archive is unpacked into a folder named after the theme, so Blue's entry is expected
        // at Blue/wallpaper.jpg.
        File unpacked = new File(com.bumptech.glide.g.themesDir + "Blue/wallpaper.jpg");
        waitFor(unpacked::exists);
        // After unpacking, state 3 goes with the Apply label, just as state 0 went with Download.
        assertEquals(3, activity.binding.downloadButton.state);
        assertEquals("Apply", activity.binding.downloadButton.getText().toString());

        activity.binding.downloadButton.performClick();
        // Robolectric keeps sent broadcasts in order, so the last one is the broadcast the Apply
        // click sent.
        Intent applied = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(app.getPackageName() + ".ACTION_APPLY_THEME", applied.getAction());
        // Applying also stores the theme's package name, here p.blue from the intent's ThemeItem.
        assertEquals("p.blue", com.welrovan.theme.ThemeUtils.getThemePackageName(app));
    }

    @Test
    public void aDownloadCutShortIsOfferedAgainAndNotUnpacked() throws Exception {
        model.ThemeItem torn = new model.ThemeItem();
        torn.name = "Torn";
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent().putExtra("theme_data", torn)).setup().get();
        // A server whose connection drops after 7 of the 1000 bytes it announced.
        try (java.net.ServerSocket cut = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (java.net.Socket socket = cut.accept()) {
                    // Reads the request once, only to take it off the socket before answering; its
                    // content is not checked.
                    socket.getInputStream().read(new byte[4096]);
                    // The headers announce 1000 bytes but only a few follow, and leaving the try
                    // closes the socket, so the body ends early. ISO_8859_1 maps each character to
                    // one byte.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nPK start"
                            .getBytes(StandardCharsets.ISO_8859_1));
                } catch (java.io.IOException ignored) {
                }
            }).start();
            // The task is built directly with this socket's URL instead of going through the
            // button, so the download hits the cut-off server and not LocalServer.
            app.themestore.ui.ThemeDownloadTask task = new app.themestore.ui.ThemeDownloadTask(activity,
                    "http://127.0.0.1:" + cut.getLocalPort() + "/Torn.zip", com.bumptech.glide.g.themesDir, app);
            task.execute();
            // Waits until the AsyncTask has FINISHED before the try block closes the listening
            // socket.
            waitFor(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        }
        assertEquals(0, activity.binding.downloadButton.state);
        // A short body must leave no Torn folder behind, because nothing is unpacked from it.
        assertFalse(new File(com.bumptech.glide.g.themesDir + "Torn").exists());
    }

    @Test
    public void anOddThemeListsLastAloneHasTheBottomGapAndNotTheOneBeforeIt() throws Exception {
        // Four themes, and viewing Blue leaves three in the list: Red, Green and Gold, so Gold is
        // last and the list has an odd count.
        Files.write(serve("themestore.example/themes.json").toPath(), ("{\"data\":[{\"name\":\"Blue\"},{\"name\":\"Red\"},"
                + "{\"name\":\"Green\"},{\"name\":\"Gold\"}]}").getBytes(StandardCharsets.UTF_8));
        com.welrovan.theme.store.config.ThemeConfigService.load(app);
        model.ThemeItem blue = new model.ThemeItem();
        blue.name = "Blue";
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent().putExtra("theme_data", blue)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.binding.themeList;
        waitFor(() -> activity.adapter.getItemCount() == 3);
        // The list is measured and laid out at 1080x4000 so its children exist and getChildAt can
        // return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        android.graphics.Rect offsets = new android.graphics.Rect();
        // Green, the item before the last, gets only half the spacing at its bottom.
        activity.adapter.getDecoration().getItemOffsets(offsets, list.getChildAt(1), list, new androidx.recyclerview.widget.RecyclerView.State());
        assertEquals(activity.spacing / 2, offsets.bottom);
        // The same Rect is reused, and the last item, Gold, must get the full 100dp bottom gap.
        activity.adapter.getDecoration().getItemOffsets(offsets, list.getChildAt(2), list, new androidx.recyclerview.widget.RecyclerView.State());
        assertEquals(util.DensityUtil.dpToPx(app, 100f), offsets.bottom);
    }

    @Test
    public void aRecycledWallpaperCardWithNoThumbnailKeepsNoPictureOfTheLastOne() {
        WallpaperData kept = new WallpaperData();
        kept.thumbUrl = "https://store.example/kept.png";
        ArrayList<WallpaperData> items = new ArrayList<>();
        items.add(kept);
        items.add(new WallpaperData());
        app.themestore.ui.WallpaperGridAdapter2 adapter = new app.themestore.ui.WallpaperGridAdapter2(app, items);
        // Seeds the adapter's own cache under kept's thumbUrl, so the first card shows a picture
        // without a network fetch.
        adapter.bitmapCache.put(kept.thumbUrl, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A null convertView makes the adapter build a new card for item 0.
        View card = adapter.getView(0, null, null);
        android.widget.ImageView thumb = card.findViewById(R.id.wallpaper_grid_thumb);
        assertTrue(thumb.getDrawable() != null);
        // Passing the same card back recycles it for item 1, which has no thumbUrl, and its
        // ImageView must end up empty.
        adapter.getView(1, card, null);
        assertEquals(null, thumb.getDrawable());
    }

    @Test
    public void aPrimeThemeOpensThePrimeOfferInsteadOfDownloading() throws Exception {
        model.ThemeItem gold = new model.ThemeItem();
        gold.name = "Gold";
        // isPrime is the only field set apart from the name, and it alone sends the click
        // elsewhere.
        gold.isPrime = true;
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent().putExtra("theme_data", gold)).setup().get();
        activity.binding.downloadButton.performClick();
        // The prime offer is started by action rather than by class, and the button's state stays
        // 0 because no download begins.
        assertEquals("com.welrovan.PrimeActivity", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, activity.binding.downloadButton.state);
    }

    @Test
    public void aLikeOnADetailCardMovesItsStoredCountByOneUnderTheThemeName() throws Exception {
        // Red starts with 7 likes, and that is the number the card must show.
        Files.write(serve("themestore.example/themes.json").toPath(),
                "{\"data\":[{\"name\":\"Red\",\"likes\":7}]}".getBytes(StandardCharsets.UTF_8));
        com.welrovan.theme.store.config.ThemeConfigService.load(app);
        model.ThemeItem blue = new model.ThemeItem();
        blue.name = "Blue";
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent().putExtra("theme_data", blue)).setup().get();
        waitFor(() -> activity.binding.themeList.getChildCount() == 1);
        View card = activity.binding.themeList.getChildAt(0);
        android.widget.TextView count = card.findViewById(R.id.like_count);
        assertEquals("7", count.getText().toString());

        card.findViewById(R.id.like_layout).performClick();
        // The first click raises both the shown count and the stored count to 8 and marks Red as
        // liked.
        assertEquals("8", count.getText().toString());
        assertEquals(8, com.welrovan.theme.ThemeUtils.getLikeNum(app, 0, "Red"));
        assertTrue(com.welrovan.theme.ThemeUtils.isLiked(app, "Red"));
        card.findViewById(R.id.like_layout).performClick();
        // The second click undoes the like and brings the stored count back to 7.
        assertEquals(7, com.welrovan.theme.ThemeUtils.getLikeNum(app, 0, "Red"));
        // Each click posts a vote, so the test waits for both before it checks the first one's
        // path.
        waitFor(() -> server.posts.size() == 2);
        assertTrue(server.posts.get(0).path.startsWith("/feedback.example/vote.php"));
    }

    @Test
    public void theWallpaperTabShowsTheStoresWallpapersAndATapOpensTheSetScreen() throws Exception {
        // sea has a URL and sky has none, and both become featured cards.
        Files.write(serve("themestore.example/wallpapers.json").toPath(), ("{\"data\":[{\"id\":\"sea\","
                + "\"url\":\"https://store.example/sea.png\"},{\"id\":\"sky\"}]}").getBytes(StandardCharsets.UTF_8));
        WallpaperTabActivity activity = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        waitFor(() -> activity.featuredGrid.getAdapter() != null);
        // The latest grid lists sky first.
        assertEquals("sky", ((WallpaperData) activity.latestGrid.getAdapter().getItem(0)).id);
        activity.featuredGrid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.featuredGrid.layout(0, 0, 1080, 1920);
        // After layout both wallpapers show as featured cards.
        assertEquals(2, activity.featuredGrid.getChildCount());
        // A featured card's like (MultiActionClickListener 0) moves its count and the favourites, and back.
        View featuredLike = activity.featuredGrid.getChildAt(0).findViewById(R.id.like_button);
        TextView featuredLikes = activity.featuredGrid.getChildAt(0).findViewById(R.id.like_count);
        // One like click moves the count from 0 to 1 and adds sea to the favourites, and a second
        // click moves both back.
        featuredLike.performClick();
        assertEquals("1", featuredLikes.getText().toString());
        assertTrue(favorite.WallpaperFavorites.isFavorite(app, "sea"));
        featuredLike.performClick();
        assertEquals("0", featuredLikes.getText().toString());
        assertTrue(!favorite.WallpaperFavorites.isFavorite(app, "sea"));

        // Tapping the card itself, not its like button, opens the set screen with sea's data.
        activity.featuredGrid.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sea", ((WallpaperData) next.getSerializableExtra("wallpaper_data")).id);
        // The New tab's ripple shows the latest grid (MultiTypeCallback's default case).
        activity.tabBar.getChildAt(1).performClick();
        // The tab switch is posted with a delay, so the main looper is run 500 ms ahead before the
        // visibility is checked.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.latestGrid.getVisibility());
        assertEquals(View.GONE, activity.featuredGrid.getVisibility());
        // Its cards (WallpaperGridAdapter2) are liked in place; a tap opens the set screen for an answer.
        View card = activity.latestGrid.getAdapter().getView(0, null, activity.latestGrid);
        TextView likes = card.findViewById(R.id.wallpaper_grid_like_count);
        card.findViewById(R.id.wallpaper_grid_like_icon).performClick();
        assertEquals("1", likes.getText().toString());
        assertTrue(favorite.WallpaperFavorites.isFavorite(app, "sky"));
        // The flag is written before the tap, and with it the tap starts the set screen for a
        // result.
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit().putBoolean("no_show_popup_prime", true).commit();
        card.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult set = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 is what the tap uses when it starts the set screen.
        assertEquals(1, set.requestCode);
        assertEquals("sky", ((WallpaperData) set.intent.getSerializableExtra("wallpaper_data")).id);
        // The Featured tab's ripple shows it again (PickerCallbacks' default case).
        activity.tabBar.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.featuredGrid.getVisibility());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFeaturedCardsWallpaperComesFromItsAddressAndIsSet() throws Exception {
        Files.write(serve("themestore.example/wallpapers.json").toPath(), ("{\"data\":[{\"id\":\"dune\",\"name\":\"Dune\","
                + "\"url\":\"https://store.example/dune.png\"}]}").getBytes(StandardCharsets.UTF_8));
        // The PNG sits under the host-and-path of dune's URL, so the set screen can fetch it.
        try (FileOutputStream out = new FileOutputStream(serve("store.example/dune.png"))) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperTabActivity tabs = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        waitFor(() -> tabs.featuredGrid.getAdapter() != null);
        tabs.featuredGrid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tabs.featuredGrid.layout(0, 0, 1080, 1920);
        tabs.featuredGrid.getChildAt(0).performClick();
        // The set screen is built from the exact intent the card started, so it receives the same
        // wallpaper_data.
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        // Waits until the wallpaper has been fetched and shown in the preview.
        waitFor(() -> set.previewImage.getDrawable() != null);
        set.findViewById(R.id.set_button).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 0, 0);
        waitFor(() -> app.getString(R.string.set_wallpaper_success).equals(ShadowToast.getTextOfLatestToast()));
        // The wallpaper is saved under its name with .jpg, so Dune becomes Dune.jpg in SAVE_DIR.
        assertTrue(new File(WallpaperSetActivity.SAVE_DIR, "Dune.jpg").exists());
    }

    @Test
    public void theMineTabListsTheKeptWallpapersSetsOneAgainAndALongPressDeletesIt() throws Exception {
        // Other tests of this run keep their wallpapers in the same folder.
        WallpaperSetActivity.SAVE_DIR.mkdirs();
        // Clearing the folder makes the kept file the only one, so the item counts below are
        // exact.
        for (File old : WallpaperSetActivity.SAVE_DIR.listFiles()) {
            old.delete();
        }
        File kept = new File(WallpaperSetActivity.SAVE_DIR, "sea.jpg");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            // A real JPEG, so the kept file has content that the later length check can test.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The tab extra set to 1 opens the page that holds the wallpaper grid.
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class, new Intent().putExtra("tab", 1)).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = mine.wallpaperView.grid;
        // With one kept file the grid has three items, and the kept wallpaper's card is child 2.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // A tap sets the kept wallpaper again (Set, Both): its file stays whole.
        Object listed = mine.wallpaperView.wallpapers.get(0);
        grid.getChildAt(2).performClick();
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.set_button).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 2, 2);
        // The set is finished once the action_theme_install_update broadcast has been sent.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "action_theme_install_update".equals(sent.getAction())));
        // Setting a wallpaper from its own kept copy must not empty that file.
        assertTrue(kept.length() > 0);
        // The page reads the kept copies again as it hears the set.
        waitFor(() -> mine.wallpaperView.wallpapers.get(0) != listed);

        grid.getChildAt(2).performLongClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm dialog's positive button deletes the file, and idling the looper lets the
        // grid refresh.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!kept.exists());
        // One fewer item, from 3 down to 2, once the file is gone.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void theDownloadPageDownloadsThePrimeFreeThemeAndTurnsItsButtonToApply() throws Exception {
        model.ThemeItem mint = new model.ThemeItem();
        mint.name = "Mint";
        ThemeDownloadActivity activity = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent().putExtra("theme_data", mint)).setup().get();
        // Offline, the button only says so.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the offline check.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the click only shows the no-network toast and starts no download.
        shadowOf(network).setActiveNetworkInfo(null);
        activity.downloadButton.performClick();
        assertEquals(app.getString(R.string.themestore_no_network), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // The store has no Mint.zip yet: the failed download is not kept as done.
        activity.downloadButton.performClick();
        // The missing Mint.zip makes the download fail, the state returns to 0 and no Mint folder
        // is left.
        waitFor(() -> activity.downloadButton.state == 0);
        assertFalse(new File(com.bumptech.glide.g.themesDir + "Mint").exists());

        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(serve("themestore.example/themes/Mint.zip")))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("wallpaper.jpg"));
            zip.write(new byte[]{1, 2, 3});
        }
        activity.downloadButton.performClick();
        waitFor(() -> new File(com.bumptech.glide.g.themesDir + "Mint/wallpaper.jpg").exists());
        // After unpacking, both flag and state read 2 on this screen.
        assertEquals(2, activity.downloadButton.flag);
        assertEquals(2, activity.downloadButton.state);
        // Opened again, the screen offers Apply for the downloaded theme.
        assertEquals(2, Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent().putExtra("theme_data", mint)).setup().get().downloadButton.state);
    }
}

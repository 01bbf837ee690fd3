/*
 * Drives the theme store's screens end to end against a LocalServer that serves files from a
 * temporary folder. JSON bodies and PNGs are written as host/path under that folder, and the
 * server's URL goes into the store's preferences before any screen loads. Each test builds an
 * activity, waits on the main looper for its loads to land, and then passes the intent it started
 * into the next activity it builds, so each hop is checked as the app makes it. Glide, the static
 * rewarded-ad slot and the shared download task are reset around every test, because statics
 * outlive a single test in the same JVM.
 */
package com.welrovan.theme.store;

import static server.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lib.request.PrefUtils;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.ThemeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.themestore.ui.WallpaperHintDialog;
import download.DownloadManager;
import fragment.ThemeFragment;
import model.ThemeItem;
import model.WallpaperData;
import server.LocalServer;

/** The store's jobs as its screens reach each other: preview, customize and apply, search, sort, the ad hint. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Drops any Glide instance an earlier test built, so image loads go through this test's
        // server.
        Glide.tearDown();
        server = new LocalServer(folder.getRoot());
        // The store reads its server address from this preference, so it must be written before
        // any store activity is built.
        app.getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, server.url()).commit();
        // The first item tap of a run offers prime instead (PrimeOfferTest).
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit().putBoolean("no_show_popup_prime", true).commit();
    }

    @After
    public void stopServer() {
        // Static state persists across tests: the queued rewarded ad and the shared download task
        // are returned to empty and idle, so one test's ad or download cannot leak into the next.
        RewardedAd.next = null;
        DownloadManager.shared.task.setState(DownloadManager.IDLE);
        Glide.tearDown();
        server.stop();
    }

    /**
     * Writes a UTF-8 body at a host/path location under the served folder. For example,
     * "themestore.example/themes.json" is what the store fetches as its theme list.
     */
    private void serve(String path, String body) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Serves a real 20x30 PNG, so image loaders get decodable bytes rather than text.
     */
    private void servePicture(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A RecyclerView binds rows only during layout, so it is measured and laid out at an exact
     * 1080x1920 here. Without this, getChildAt(0) would be null. It returns the first bound row.
     */
    private static View layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Serves the theme list, opens the theme tabs and blocks until the latest page has parsed at
     * least one theme. Callers can then use the adapters without racing the load.
     */
    private ThemeTabActivity themeTab(String themes) throws Exception {
        serve("themestore.example/themes.json", themes);
        ThemeTabActivity tabs = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        waitFor(() -> !tabs.latestView.loadedThemes.isEmpty());
        return tabs;
    }

    @Test
    public void aFeaturedThemeOpensItsPreviewWhereALikeMovesItsCountByOne() throws Exception {
        // Writes a 20x40 JPEG as Ocean's wallpaper under themesDir before the preview opens, so
        // the preview's selected wallpaper decodes with width 20.
        File wallpaper = new File(com.bumptech.glide.g.themesDir + "Ocean/wallpaper.jpg");
        wallpaper.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(wallpaper)) {
            Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ThemeTabActivity tabs = themeTab("{\"data\":[{\"name\":\"Ocean\",\"package\":\"p.ocean\",\"likes\":5,\"prime\":true}]}");
        // A single served theme gives two featured cells: the theme plus the trailing cell.
        assertEquals(2, tabs.featuredAdapter.getCount());
        tabs.featuredAdapter.getView(0, null, tabs.featuredList).findViewById(R.id.theme_image).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), open.getComponent().getClassName());
        // The trailing cell leads to the latest page.
        tabs.featuredAdapter.getView(1, null, tabs.featuredList).findViewById(R.id.theme_image).performClick();
        assertEquals(1, tabs.currentTabIndex);

        // The preview is built from the very intent the featured tap started, so the theme travels
        // only through that intent's extras.
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, open).setup().get();
        assertEquals("Ocean", preview.getBinding().themeName.getText().toString());
        assertEquals(20, preview.getSelectedWallpaper().getWidth());
        // The store's likes show before any tap.
        assertEquals("5", preview.getBinding().likeCountText.getText().toString());
        // The first tap likes the theme and raises the count from 5 to 6. The second tap unlikes
        // it and brings the count back to 5, both in the view and in ThemeUtils' stored count.
        preview.getBinding().favoriteButton.performClick();
        assertEquals("6", preview.getBinding().likeCountText.getText().toString());
        assertEquals(6, ThemeUtils.getLikeNum(app, 0, "Ocean"));
        assertTrue(ThemeUtils.isLiked(app, "Ocean"));
        preview.getBinding().favoriteButton.performClick();
        assertEquals(5, ThemeUtils.getLikeNum(app, 0, "Ocean"));
        assertFalse(ThemeUtils.isLiked(app, "Ocean"));

        // Ocean is prime: without a purchase, Apply opens the prime screen and applies nothing.
        preview.getBinding().applyButton.performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(preview).getNextStartedActivity().getAction());
        assertFalse("p.ocean".equals(ThemeUtils.getThemePackageName(app)));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void withoutPlayTheOfferOfAFirstFeaturedTapToastsThatGetPrimeFailed() throws Exception {
        // Clears the flag set in startServer, so this first featured tap starts the prime offer
        // instead of the preview.
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit().clear().commit();
        ThemeTabActivity tabs = themeTab("{\"data\":[{\"name\":\"Ocean\"}]}");
        tabs.featuredAdapter.getView(0, null, tabs.featuredList).findViewById(R.id.theme_image).performClick();
        com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity offer = Robolectric.buildActivity(
                com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        offer.findViewById(R.id.prime_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No billing flow was launched. The failure is reported only by the toast, which appears
        // after the looper drains.
        assertNull(offer.billingHelper.billingClient.launched);
        assertEquals(app.getString(R.string.prime_purchase_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCustomizedIconSizeAndColourAreSavedWhenTheThemeIsApplied() throws Exception {
        ThemeItem mint = new ThemeItem();
        mint.name = "Mint";
        mint.packageName = "p.mint";
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class,
                new Intent().putExtra("theme_data", mint)).setup().get();
        // The customize panel is added by a fragment transaction, which runs only once the main
        // looper idles.
        preview.getBinding().customizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeFragment panel = preview.getThemeFragment();
        assertTrue(panel.isAdded());

        panel.binding.scaleBar.setProgress(40);
        // setProgress alone does not reach the store's handler; the scale is taken when tracking
        // stops, so that callback is invoked directly. Progress 40 gives a scale of 1.2.
        shadowOf(panel.binding.scaleBar).getOnSeekBarChangeListener().onStopTrackingTouch(panel.binding.scaleBar);
        assertEquals(1.2f, preview.getThemeUtil().scale, 0f);
        panel.binding.colorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A swatch tap of the accent colour dialog.
        ((colorpicker.ColorPickerDialog) preview.getFragmentManager().findFragmentByTag("colorDialog")).onColorSelected(0xFFE91E63);
        // Going back removes the panel and hides its container, but keeps the chosen scale and
        // colour until Apply.
        panel.binding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(preview.getThemeFragment());
        assertEquals(View.GONE, preview.getBinding().fragmentContainer.getVisibility());

        // Apply broadcasts the apply-theme action and only then writes the scale and colour into
        // the default preferences file, named by package plus "_preferences". The last broadcast
        // is therefore the one checked.
        preview.getBinding().applyButton.performClick();
        ArrayList<Intent> sent = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        assertEquals(app.getPackageName() + ".ACTION_APPLY_THEME", sent.get(sent.size() - 1).getAction());
        assertEquals("p.mint", ThemeUtils.getThemePackageName(app));
        assertEquals(1.2f, app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getFloat("theme_content_size_scale", 0), 0f);
        assertEquals(0xFFE91E63, app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getInt("shape_stroke_color", 0));
        // The preview finishes after a delay, and 1.3 seconds of looper time is enough for it to
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theThemeSearchFindsByTagOpensTheFoundThemeAndClearsBackToTheLabels() throws Exception {
        serve("themestore.example/theme_labels.json",
                "{\"data\":{\"Style\":[\"Sea\"],\"Shape\":[],\"Color\":[\"Green\"],\"Life\":[]}}");
        ThemeTabActivity tabs = themeTab("{\"data\":[{\"name\":\"Ocean\",\"tags\":[\"Deep sea\"]},"
                + "{\"name\":\"Forest\",\"tags\":[\"Green\"]}]}");
        // The header's second child opens search. The intent's "extra_tab" tells search which kind
        // of item to look for.
        tabs.header.getChildAt(1).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals("theme", open.getStringExtra("extra_tab"));
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, open).setup().get();
        waitFor(() -> search.getThemes().size() == 2);

        // A label fills the box, and a theme matches when a tag contains the text.
        search.binding.popFilterStyleFl.getChildAt(0).performClick();
        assertEquals("Sea", search.binding.searchEdit.getText().toString());
        assertEquals(1, search.getThemeResults().size());
        assertEquals("Ocean", search.getThemeResults().get(0).name);
        assertEquals(View.GONE, search.binding.popFilterContainer.getVisibility());
        layOut(search.binding.resultList).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Ocean", ((ThemeItem) detail.getSerializableExtra("theme_data")).name);

        // Clearing empties the results, brings the label panel back and hides the result list.
        search.binding.clearButton.performClick();
        assertTrue(search.getThemeResults().isEmpty());
        assertEquals(View.VISIBLE, search.binding.popFilterContainer.getVisibility());
        assertEquals(View.GONE, search.binding.resultList.getVisibility());

        // Labels the store answers without every group: the search opens with none.
        serve("themestore.example/theme_labels.json", "{\"data\":{\"Style\":[\"Sea\"]}}");
        com.welrovan.theme.store.config.ThemeConfigService.load(app);
        ThemeSearchMainActivity again = Robolectric.buildActivity(ThemeSearchMainActivity.class, open).setup().get();
        assertEquals(0, again.binding.popFilterStyleFl.getChildCount());
    }

    @Test
    public void theSearchsResultsAndTheDetailsOtherThemesShowTheServedPictures() throws Exception {
        // Both themes point their previews at the same served PNG.
        servePicture("store.example/leaf.png");
        ThemeTabActivity tabs = themeTab("{\"data\":[{\"name\":\"Ocean\",\"tags\":[\"Sea\"],\"preview\":\"https://store.example/leaf.png\"},"
                + "{\"name\":\"Forest\",\"preview\":\"https://store.example/leaf.png\"}]}");
        tabs.header.getChildAt(1).performClick();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        waitFor(() -> search.getThemes().size() == 2);
        search.binding.searchEdit.setText("Sea");
        View found = layOut(search.binding.resultList);
        // Polls until the image view holds a BitmapDrawable, meaning the served PNG was fetched
        // and decoded into the row.
        waitFor(() -> ((android.widget.ImageView) found.findViewById(R.id.theme_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        found.performClick();
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The detail page's other-themes list excludes the opened theme, so only Forest is listed.
        waitFor(() -> detail.adapter.getItemCount() == 1);
        View other = layOut(detail.binding.themeList);
        waitFor(() -> ((android.widget.ImageView) other.findViewById(R.id.theme_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void theWallpaperSearchMatchesATagsStartAndTheFoundOnesButtonReadsSetOnceDownloaded() throws Exception {
        // Only "shore" has a URL and a served picture. Download must fetch it, and "deep" never
        // matches the search anyway.
        serve("themestore.example/wallpapers.json", "{\"data\":[{\"id\":\"deep\",\"tags\":[\"Deep sea\"]},"
                + "{\"id\":\"shore\",\"url\":\"https://store.example/shore.png\",\"tags\":[\"Seaside\"]}]}");
        servePicture("store.example/shore.png");
        WallpaperTabActivity tabs = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        waitFor(() -> tabs.featuredGrid.getAdapter() != null);
        tabs.header.getChildAt(1).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, open).setup().get();
        waitFor(() -> search.getWallpapers().size() == 2);

        // Wallpaper search matches by tag start, ignoring case: "sea" matches "Seaside" but not
        // "Deep sea", which yields one result where the theme search would have matched both.
        search.binding.searchEdit.setText("sea");
        assertEquals(1, search.getWallpaperResults().size());
        layOut(search.binding.resultList).performClick();
        Intent pager = shadowOf(search).getNextStartedActivity();
        assertEquals(WallpaperDetailPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager receives the found wallpapers as a list extra, and "shore" is first.
        assertEquals("shore", ((WallpaperData) ((ArrayList<?>) pager.getSerializableExtra("wallpapers")).get(0)).id);

        WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, pager).setup().get();
        assertEquals("Download", detail.downloadButton.getText().toString());
        detail.downloadButton.performClick();
        // Waits until the button's state reaches 3 before reading its label.
        waitFor(() -> detail.downloadButton.state == 3);
        assertEquals("Set", detail.downloadButton.getText().toString());
    }

    @Test
    public void aFoundWallpapersLikeShowsItsStateAndCountWhichASecondSearchKeeps() throws Exception {
        serve("themestore.example/wallpapers.json", "{\"data\":[{\"id\":\"shore\",\"tags\":[\"Seaside\"]}]}");
        WallpaperTabActivity tabs = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        waitFor(() -> tabs.featuredGrid.getAdapter() != null);
        tabs.header.getChildAt(1).performClick();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        waitFor(() -> search.getWallpapers().size() == 1);

        search.binding.searchEdit.setText("sea");
        // The like views are bound over the first laid-out result row.
        viewbinding.ThemeItemLayoutBinding like = new viewbinding.ThemeItemLayoutBinding(null, layOut(search.binding.resultList));
        assertEquals("0", like.likeCount.getText().toString());
        like.likeButton.performClick();
        assertEquals(R.drawable.ic_like1, shadowOf(like.likeButton.getDrawable()).getCreatedFromResId());
        assertEquals("1", like.likeCount.getText().toString());
        assertTrue(favorite.WallpaperFavorites.isFavorite(search, "shore"));

        // Emptying and then re-entering the text rebuilds the results. The like icon and count
        // must come from stored favorites rather than the old row.
        search.binding.searchEdit.setText("");
        search.binding.searchEdit.setText("sea");
        like = new viewbinding.ThemeItemLayoutBinding(null, layOut(search.binding.resultList));
        assertEquals(R.drawable.ic_like1, shadowOf(like.likeButton.getDrawable()).getCreatedFromResId());
        assertEquals("1", like.likeCount.getText().toString());
    }

    @Test
    public void aDownloadEndingAfterASwipeLeavesTheNextWallpapersButtonAtDownload() throws Exception {
        servePicture("store.example/shore.png");
        // Two wallpapers are built by hand, and only "shore" has its picture served.
        ArrayList<WallpaperData> found = new ArrayList<>();
        for (String id : new String[]{"shore", "deep"}) {
            WallpaperData wallpaper = new WallpaperData();
            wallpaper.id = id;
            wallpaper.url = "https://store.example/" + id + ".png";
            found.add(wallpaper);
        }
        WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class,
                new Intent().putExtra("wallpapers", found).putExtra("position", 0)).setup().get();
        detail.downloadButton.performClick();
        detail.viewPager.setCurrentItem(1);
        // A finished download gives the first wallpaper a path on disk, and the test waits for
        // that file to exist.
        waitFor(() -> new File(detail.wallpapers.get(0).path).exists());
        assertEquals("Download", detail.downloadButton.getText().toString());
        // Swiping back to the downloaded wallpaper turns its button to Set.
        detail.viewPager.setCurrentItem(0);
        assertEquals("Set", detail.downloadButton.getText().toString());
    }

    /**
     * Searches depth-first for the first ListView under a view. It returns null when there is
     * none. Dialog lists are found this way because their rows have no ids.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theSortButtonsPickIsSavedAndOrdersTheLatestThemes() throws Exception {
        // The names mix case and the likes are out of order, so the chosen sort is told apart from
        // sorting by likes or by plain string order.
        ThemeTabActivity tabs = themeTab("{\"data\":[{\"name\":\"b\",\"likes\":1},{\"name\":\"C\",\"likes\":9},"
                + "{\"name\":\"a\",\"likes\":5}]}");
        // The header's third child opens the sort dialog.
        tabs.header.getChildAt(2).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = findList(dialog.getWindow().getDecorView());
        // Row 2 is stored as index 2 and orders the themes a, b, C. Case is ignored, since plain
        // string order would put C first, and the likes of 5, 1 and 9 play no part.
        rows.performItemClick(rows, 2, 2);
        assertEquals(2, tabs.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0));
        ArrayList<String> names = new ArrayList<>();
        for (ThemeItem theme : tabs.latestView.themes) {
            names.add(theme.name);
        }
        assertEquals(Arrays.asList("a", "b", "C"), names);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLiveWallpaperSortButtonsPickIsSaved() {
        LiveWallpaperActivity live = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        live.findViewById(R.id.sort_button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = findList(dialog.getWindow().getDecorView());
        // The live wallpaper sort dialog offers exactly three rows. Picking row 1 stores 1 under
        // its own key.
        assertEquals(3, rows.getCount());
        rows.performItemClick(rows, 1, 1);
        assertEquals(1, live.getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPrimeThemesHintClosedByATapBesideItShowsNoAdAndUnlocksNothing() {
        ThemeItem gold = new ThemeItem();
        gold.name = "Gold";
        gold.isPrime = true;
        ThemeDownloadActivity activity = Robolectric.buildActivity(ThemeDownloadActivity.class, new Intent().putExtra("theme_data", gold)).setup().get();
        // A rewarded ad is queued before the tap, so the only reason the theme stays locked is the
        // cancelled hint.
        RewardedAd.next = new RewardedAd(true);
        activity.downloadButton.performClick();
        ShadowDialog.getLatestDialog().cancel();
        // Six seconds covers the whole countdown, but a cancelled hint must not show the ad or
        // unlock when it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(activity.unlocked);
    }

    @Test
    public void aPrimeThemesHintCountsDownThenShowsTheAdWhoseRewardUnlocksIt() {
        ThemeItem gold = new ThemeItem();
        gold.name = "Gold";
        gold.isPrime = true;
        org.robolectric.android.controller.ActivityController<ThemeDownloadActivity> controller =
                Robolectric.buildActivity(ThemeDownloadActivity.class, new Intent().putExtra("theme_data", gold)).setup();
        ThemeDownloadActivity activity = controller.get();
        RewardedAd.next = new RewardedAd(true);
        activity.downloadButton.performClick();
        WallpaperHintDialog hint = (WallpaperHintDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        ArrayList<String> shown = new ArrayList<>();
        // The watcher is added after the hint opens, so it records only the text changes that
        // follow. The countdown values are 4s down to 1s.
        hint.flashText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                shown.add(s.toString());
            }
        });
        // No tap: the ad shows when the countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("4s", "3s", "2s", "1s"), shown);
        assertFalse(hint.isShowing());
        assertTrue(activity.unlocked);
        // A rotation keeps the earned unlock.
        assertTrue(controller.recreate().get().unlocked);
    }
}

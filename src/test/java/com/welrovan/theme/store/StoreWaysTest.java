/*
 * Follows the store from its tab screens into the screens they open under Robolectric: the tag
 * filter, a label's category, the mine theme and wallpaper pages, the crop screen, the 3D action,
 * live wallpaper preview and search, and the wallpaper set screen with its rewarded ad. Each test
 * starts a local server on a temporary folder whose files, a tag map and a theme list, are the
 * store's answers, and the theme config is loaded from it before any screen opens. A screen opened
 * by another is built from the intent the first one recorded through its shadow, and asynchronous
 * results are awaited with waitFor on the main looper. Teardown clears the queued ad, the shared
 * download state and Glide so nothing carries into the next test.
 */
package com.welrovan.theme.store;

import static server.MainLooperWait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.lib.request.PrefUtils;
import com.parallax.compat.ParallaxWallpaperActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.themestore.ui.WallpaperHintDialog;
import download.DownloadManager;
import model.ThemeItem;
import model.WallpaperData;
import server.LocalServer;

/** The store's screens reached from its tabs: filter, categories, mine themes and crops, 3D, live rows, the set's ad. */
@RunWith(RobolectricTestRunner.class)
public class StoreWaysTest {
    /**
     * Four tag groups of 2, 1, 2 and 1 tags, six in all, which matches the six label children
     * awaited below.
     */
    private static final String LABELS = "{\"data\":{\"Style\":[\"Dark\",\"Light\"],\"Shape\":[\"Grid\"],"
            + "\"Color\":[\"Red\",\"Blue\"],\"Life\":[\"Sea\"]}}";
    /**
     * Ocean carries Light, Red and Sea and has a package and 4 likes; Forest carries only Light
     * and has neither, so choosing Red or Sea always leaves Ocean alone.
     */
    private static final String THEMES = "{\"data\":[{\"name\":\"Ocean\",\"package\":\"p.ocean\",\"likes\":4,"
            + "\"tags\":[\"Light\",\"Red\",\"Sea\"]},{\"name\":\"Forest\",\"tags\":[\"Light\"]}]}";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Torn down before and after each test so no image-loading state is shared between tests.
        Glide.tearDown();
        server = new LocalServer(folder.getRoot());
        app.getSharedPreferences(PrefUtils.prefName, 0).edit().putString(PrefUtils.serverKey, server.url()).commit();
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit().putBoolean("no_show_popup_prime", true).commit();
        // Both files are written before load() below, so the config fetch finds them.
        serve("themestore.example/theme_labels.json", LABELS);
        serve("themestore.example/themes.json", THEMES);
        // The store fetched its themes as it opened; the screens opened from it read them.
        ThemeConfigService.load(app);
    }

    @After
    public void stopServer() {
        // RewardedAd.next is static; an ad queued by one test would otherwise reach the next.
        RewardedAd.next = null;
        // The download task is shared, so it is reset to IDLE for the same reason.
        DownloadManager.shared.task.setState(DownloadManager.IDLE);
        Glide.tearDown();
        server.stop();
    }

    /**
     * Writes body as UTF-8 at path under the server root, making parent folders, so the server
     * answers GET /path with it.
     */
    private void serve(String path, String body) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes a 20 by 30 JPEG at quality 90, making parent folders, and returns the same file so
     * callers can use it inline.
     */
    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The view of the given text under parent. */
    private static View withText(ViewGroup parent, String text) {
        // Looks only at direct children that are TextViews and compares the whole text; the first
        // match wins and no match fails the test.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Measures exactly 1080 by 1920 and lays out, because a list creates its child rows only on
     * layout; before that there is nothing to press.
     */
    private static View layOut(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /**
     * Taps the filter button and returns the content of the latest popup window, so each call
     * yields the popup opened by that tap.
     */
    private static View popup(NewThemeTabActivity filter) {
        filter.findViewById(R.id.filter_button).performClick();
        return shadowOf(filter.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theThemesTabsFilterNarrowsTheStoresThemesByTheStoresTags() throws Exception {
        ThemeTabActivity tabs = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // The Featured page's own fetch has landed before the count.
        waitFor(() -> tabs.labelRow.getChildCount() == 6 && tabs.latestView.loadedThemes.size() == 2);
        // Counts the theme fetches so far, to prove the filter screen reads the already fetched
        // list instead of asking again.
        long fetched = server.requests.stream().filter(r -> r.endsWith("/themes.json")).count();
        withText(tabs.header, tabs.getString(R.string.themestore_filter)).performClick();
        // Built from the intent the tabs screen recorded when the filter entry was tapped.
        NewThemeTabActivity filter = Robolectric.buildActivity(NewThemeTabActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        waitFor(() -> filter.filteredThemes.size() == 2);
        // The store's themes, as the store fetched them: not asked for again.
        assertEquals(fetched, server.requests.stream().filter(r -> r.endsWith("/themes.json")).count());
        assertEquals(View.VISIBLE, filter.resultList.getVisibility());

        // Style child 1 and colour child 0 are Light and Red, as the selected tags check below
        // confirms.
        View popup = popup(filter);
        ((FlowLayout) popup.findViewById(R.id.filter_style)).getChildAt(1).performClick();
        ((FlowLayout) popup.findViewById(R.id.filter_color)).getChildAt(0).performClick();
        popup.findViewById(R.id.filter_confirm).performClick();
        // Idled so the confirmed choice is applied before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Light", "Red"), filter.selectedTags);
        // Only Ocean carries both Light and Red; Forest lacks Red.
        assertEquals(1, filter.filteredThemes.size());
        assertEquals("Ocean", filter.filteredThemes.get(0).name);

        // A picked shape no theme carries leaves none.
        popup = popup(filter);
        ((FlowLayout) popup.findViewById(R.id.filter_arrangement)).getChildAt(0).performClick();
        // No theme carries Grid, so nothing matches and the empty view replaces the result list.
        popup.findViewById(R.id.filter_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, filter.emptyView.getVisibility());
        assertEquals(View.GONE, filter.resultList.getVisibility());
    }

    @Test
    public void aStoreLabelOpensItsCategoryWithTheThemesCarryingIt() throws Exception {
        ThemeTabActivity tabs = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // Six children, one per tag across the four groups.
        waitFor(() -> tabs.labelRow.getChildCount() == 6);
        // The tapped label starts its category screen with that label as the category.
        withText(tabs.labelRow, "Sea").performClick();
        ThemeEachCategoryActivity category = Robolectric.buildActivity(ThemeEachCategoryActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        assertEquals("Sea", category.category);
        waitFor(() -> category.themes != null);
        // Only Ocean carries Sea.
        assertEquals(1, category.themeList.getAdapter().getCount());
        assertEquals("Ocean", category.themes.get(0).name);
        // The loading dialog is gone once the themes have arrived.
        assertFalse(category.loadingDialog.isShowing());
    }

    @Test
    public void theMineTabsDownloadedThemeIsLikedAndAppliedWithItsWallpaper() throws Exception {
        // The folder name Ocean matches the store theme's name, which is how its 4 likes and
        // package p.ocean are found below.
        picture(new File(com.bumptech.glide.g.themesDir, "Ocean/wallpaper.jpg"));
        // The store no longer answers: the downloaded theme is still found in the list the store fetched.
        new File(folder.getRoot(), "themestore.example/themes.json").delete();
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        waitFor(() -> mine.themeView.list.getCount() == 1);
        // Position 0 is the only item; the click records the apply screen's intent.
        mine.themeView.list.performItemClick(null, 0, 0);
        ThemeApplyActivity apply = Robolectric.buildActivity(ThemeApplyActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // 4 comes from the store's likes; one tap makes 5, saved under the theme's name.
        assertEquals("4", apply.likeCountText.getText().toString());
        apply.likeIcon.performClick();
        assertEquals("5", apply.likeCountText.getText().toString());
        assertEquals(5, ThemeUtils.getLikeNum(app, 0, "Ocean"));

        // The apply button is searched among the children two levels above the like icon.
        withText((ViewGroup) apply.likeIcon.getParent().getParent(), apply.getString(R.string.themestore_apply)).performClick();
        // Apply asks for the storage permission; it applies once answered, refused as on Android 13 and up.
        ShadowActivity.PermissionsRequest asked = shadowOf(apply).getLastRequestedPermission();
        assertArrayEquals(ThemeApplyActivity.PERMISSIONS, asked.requestedPermissions);
        assertFalse(apply.isFinishing());
        // Even with the permission denied, applying goes ahead: the package is saved and the app's
        // own apply broadcast is sent.
        apply.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("p.ocean", ThemeUtils.getThemePackageName(app));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> (app.getPackageName() + ".ACTION_APPLY_THEME").equals(sent.getAction())));
        // The wallpaper's size is remembered once it is set.
        waitFor(() -> android.preference.PreferenceManager.getDefaultSharedPreferences(app).contains("wallpaper_width"));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void theMineThemePageListsTheInstalledThemesAndALongPressSetsAThemesWallpaper() throws Exception {
        // A resolve entry for the launcher themes intent makes the package manager report
        // com.example.sea, labelled Sea, as an installed theme.
        ResolveInfo sea = new ResolveInfo();
        sea.activityInfo = new ActivityInfo();
        sea.activityInfo.packageName = "com.example.sea";
        sea.nonLocalizedLabel = "Sea";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), sea);
        // Robolectric loads no other package's resources, so the theme's wallpaper is put where v_2 6 copies it.
        picture(new File(app.getCacheDir(), "com.example.sea.jpg"));
        // Also a downloaded Ocean theme, so the installed list and the downloaded list each hold
        // one item.
        picture(new File(com.bumptech.glide.g.themesDir, "Ocean/wallpaper.jpg"));
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        WallpaperLocalView installed = mine.themeView.localView;
        // Both lists fill asynchronously; waiting on both keeps the presses below from landing on
        // empty lists.
        waitFor(() -> installed.list.getCount() == 1 && mine.themeView.list.getCount() == 1);
        // The installed theme opens the apply screen with a ThemeItem carrying its package.
        installed.list.performItemClick(null, 0, 0);
        Intent apply = shadowOf(mine).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("com.example.sea", ((ThemeItem) apply.getSerializableExtra("theme_data")).packageName);

        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // Long-pressing the downloaded theme sets its wallpaper with one toast; that bitmap is
        // kept to compare after the second set.
        layOut(mine.themeView.list, 0).performLongClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        Bitmap ocean = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(ocean);
        layOut(installed.list, 0).performLongClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // A different bitmap object shows the installed theme's cached picture was set over it.
        assertNotSame(ocean, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(app.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());

        // A theme installed since: a tap on the shown tab only shows the page; a change heard reads it again.
        ResolveInfo sky = new ResolveInfo();
        sky.activityInfo = new ActivityInfo();
        sky.activityInfo.packageName = "com.example.sky";
        sky.nonLocalizedLabel = "Sky";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), sky);
        // Tab 0 is already shown, so this tap only shows the page again and reads nothing.
        mine.tabBar.getChildAt(0).performClick();
        // Runs 500 ms of looper time for the ripple, then waits 300 ms in real time and idles
        // again, so a reload on another thread would have landed; the count staying at 1 proves
        // none ran.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, installed.list.getCount());
        // Addressed to the app's own package; hearing it makes the installed list read again and
        // pick up Sky.
        app.sendBroadcast(new Intent("action_theme_install_update").setPackage(app.getPackageName()));
        waitFor(() -> installed.list.getCount() == 2);
    }

    @Test
    public void theMineWallpaperPagesThemeCopyFindsTheInstalledThemes() {
        ResolveInfo sea = new ResolveInfo();
        sea.activityInfo = new ActivityInfo();
        sea.activityInfo.packageName = "com.example.sea";
        sea.nonLocalizedLabel = "Sea";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), sea);
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        // Calls run() directly, so the work finishes on the test thread before the checks.
        new com.bumptech.glide.v_2(mine.wallpaperView, 5).run();
        assertEquals(1, mine.wallpaperView.themes.size());
        ThemeItem theme = (ThemeItem) mine.wallpaperView.themes.get(0);
        assertEquals("Sea", theme.name);
        // The copied wallpaper is the package name plus .jpg in the app's cache folder.
        assertEquals(new File(app.getCacheDir(), "com.example.sea.jpg").getPath(), theme.wallpaperPath);
    }

    @Test
    public void aMineWallpapersLongPressOffersItsCropWhoseSetSetsIt() throws Exception {
        // SAVE_DIR is static and shared across tests, so it is emptied first.
        WallpaperSetActivity.SAVE_DIR.mkdirs();
        for (File old : WallpaperSetActivity.SAVE_DIR.listFiles()) {
            old.delete();
        }
        File kept = picture(new File(WallpaperSetActivity.SAVE_DIR, "sea.jpg"));
        // Tab extra 1 opens the mine screen straight on its wallpaper page.
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class, new Intent().putExtra("tab", 1)).setup().get();
        // Grid position 2 is pressed; the crop intent below shows it holds sea.jpg, the only saved
        // file.
        layOut(mine.wallpaperView.grid, 2).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent crop = shadowOf(mine).getNextStartedActivity();
        // The crop intent's data points at the saved file itself.
        assertEquals(kept.getPath(), crop.getData().getPath());

        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, crop).setup().get();
        // The set button is a text child beside the preview image.
        withText((ViewGroup) cropper.previewImage.getParent(), cropper.getString(R.string.themestore_set)).performClick();
        assertEquals(cropper.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the cropped wallpaper leaves the saved file in place.
        assertTrue(kept.exists());
    }

    @Test
    public void theWallpaperTabs3dActionOpensTheParallaxWallpaper() throws Exception {
        WallpaperTabActivity tab = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        withText(tab.header, tab.getString(R.string.themestore_3d)).performClick();
        ShadowLooper.idleMainLooper();
        Intent parallax = shadowOf(tab).getNextStartedActivity();
        assertEquals(ParallaxWallpaperActivity.class.getName(), parallax.getComponent().getClassName());
    }

    @Test
    public void aLiveRowOpensItsPreviewAndTheLiveSearchFindsIt() {
        // A folder under files/wallpaper makes Aurora a saved live wallpaper and the only row of
        // the category list.
        new File(app.getFilesDir(), "wallpaper/Aurora").mkdirs();
        LiveWallpaperActivity live = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        layOut(live.categoryView, 0).performClick();
        Intent preview = shadowOf(live).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the item as a parcelable extra.
        assertEquals("Aurora", ((WallpaperItem) preview.getParcelableExtra("extra_wallpaper_item")).name);

        live.findViewById(R.id.search_button).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("auro");
        assertEquals("Aurora", search.results.get(0).name);
    }

    @Test
    public void aWallpaperWhoseCopyCannotBeWrittenStopsItsLoading() throws Exception {
        WallpaperData dusk = new WallpaperData();
        dusk.name = "Dusk/Dawn";
        // The url is a local file path, so no request to the server is made.
        dusk.url = picture(folder.newFile("dusk.jpg")).getPath();
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent().putExtra("wallpaper_data", dusk)).setup().get();
        // The task shows the loading view as soon as it is executed.
        new app.themestore.ui.WallpaperApplyTask(set, set, 1).execute();
        assertEquals(View.VISIBLE, set.findViewById(R.id.loading).getVisibility());
        // The copy's folder "Dusk" is not there: the failure hides the loading view.
        waitFor(() -> set.findViewById(R.id.loading).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aPrimeWallpaperIsSetOnlyAfterARewardAndAFreeOneWithoutAnAd() throws Exception {
        WallpaperData sea = new WallpaperData();
        sea.name = "sea";
        sea.url = picture(folder.newFile("sea.jpg")).getPath();
        // A free wallpaper asks the screens to set it on, even with an ad ready.
        RewardedAd.next = new RewardedAd(true);
        WallpaperSetActivity free = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent().putExtra("wallpaper_data", sea)).setup().get();
        free.findViewById(R.id.set_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // Dismissed so the prime flow below starts with no dialog showing.
        ShadowDialog.getLatestDialog().dismiss();

        // A prime one, with no ad ready, opens the prime screen and sets nothing.
        RewardedAd.next = null;
        Intent prime = new Intent().putExtra("wallpaper_data", sea).putExtra("isPrimeWallpaper", true);
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class, prime).setup().get();
        activity.findViewById(R.id.set_button).performClick();
        // The prime screen is reached through this action.
        assertEquals("com.welrovan.PrimeActivity", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No broadcast means no wallpaper was set.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // With an ad ready it offers the ad, whose reward sets both screens.
        RewardedAd.next = new RewardedAd(true);
        activity.findViewById(R.id.set_button).performClick();
        // With an ad ready the set button shows the hint dialog instead.
        WallpaperHintDialog hint = (WallpaperHintDialog) ShadowDialog.getLatestDialog();
        assertEquals("Get this wallpaper!", hint.textTitle.getText().toString());

        // Closing ends with the reward granted: isRewarded is set and the dialog is gone.
        hint.closeButton.performClick();
        assertFalse(hint.isShowing());
        assertTrue(activity.isRewarded);
        // The set wallpaper is kept, then announced.
        waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // After the reward both the lock and the system screen hold a bitmap.
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}

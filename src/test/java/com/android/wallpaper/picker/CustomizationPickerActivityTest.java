/*
 * Drives CustomizationPickerActivity end to end under Robolectric. Each test builds the activity,
 * takes the IconPickerFragment in picker_container, and works its wallpaper section, colour tiles
 * and toolbar. Off-thread work is awaited by loops that sleep and advance the main looper, or by
 * waiting on an empty task in ColorManager.executor. Results are read back from WallpaperManager's
 * shadow and from ThemeSettingsProvider, which is registered at the package's ".themesettings"
 * authority. WallpaperColorWrap.current is process-wide, so tests clear it to keep one test's
 * colours out of the next.
 */
package com.android.wallpaper.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.f0;
import com.android.customization.model.color.ColorManager;
import com.android.customization.model.color.ColorPickerPanel;
import com.android.customization.model.color.WallpaperColorFragment;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.welrovan.os14.launcher.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import action.BottomAction;
import app.iconpicker.IconPickerFragment;
import iconpicker.WallpaperSetFragment;
import themebridge.ThemeSettingsProvider;

import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
public class CustomizationPickerActivityTest {
    /** Tells whether a wallpaper's colours were read on the UI thread (a full-size read there stalls it). */
    @Implements(WallpaperColors.class)
    public static class ShadowColoursThread {
        /**
         * Written from whatever thread computes colours and read by the test thread, hence
         * volatile; the |= keeps it true once any read has run on the main looper.
         */
        static volatile boolean readOnUiThread;

        @Implementation
        protected static WallpaperColors fromBitmap(Bitmap bitmap) {
            readOnUiThread |= Looper.myLooper() == Looper.getMainLooper();
            // Calls the real fromBitmap through the reflector, so the picker still gets real
            // colours and the shadow only records the thread.
            return reflector(ColoursReflector.class).fromBitmap(bitmap);
        }

        @ForType(WallpaperColors.class)
        interface ColoursReflector {
            @Static
            @Direct
            WallpaperColors fromBitmap(Bitmap bitmap);
        }
    }

    /**
     * Depth-first search for the first RecyclerView whose first child has a click listener, which
     * marks a page of colour tiles. A RecyclerView whose children are whole pages lacks such a
     * listener, so the search continues through it. Returns null if nothing qualifies.
     */
    private static RecyclerView firstTilePage(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0
                && ((RecyclerView) view).getChildAt(0).hasOnClickListeners()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstTilePage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each of up to 200 rounds sleeps 10 ms of real time for worker threads, then advances the
     * main looper by 20 ms so posted work and fades run. On timeout it returns quietly, and the
     * next assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A 90 x 160 bitmap of one colour, so any single pixel tells which wallpaper is shown.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The colour the section's preview has faded to. */
    private static int shown(ImageView preview) {
        // Before a fade starts there is no TransitionDrawable, and 0 (transparent) is returned,
        // which matches none of the opaque colours the tests wait for.
        if (!(preview.getDrawable() instanceof TransitionDrawable)) {
            return 0;
        }
        // Layer 1 is the picture being faded to; its bitmap is solid, so pixel (0, 0) gives its
        // colour.
        return ((BitmapDrawable) ((TransitionDrawable) preview.getDrawable()).getDrawable(1)).getBitmap().getPixel(0, 0);
    }

    /**
     * Returns the view itself if it has the type, otherwise the first match found depth-first
     * below it, or null.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(shadows = {ShadowHomeWallpaper.class, ShadowColoursThread.class})
    public void theWallpaperSectionFadesInTheHomeWallpaperWhoseColoursFillTheWallpaperTabAndShowsOneSetWhileAway() throws Exception {
        // Cleared first, so that colours left by another test cannot satisfy the wait below.
        WallpaperColorWrap.current = null;
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setBitmap(solid(Color.RED));
        ActivityController<CustomizationPickerActivity> controller = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible();
        IconPickerFragment page = (IconPickerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.picker_container);
        ImageView preview = (ImageView) page.sectionController.previewView;
        // Waits for both the red fade and the colour tab's data, since they arrive separately and
        // the assertions below need both.
        waitFor(() -> shown(preview) == Color.RED && page.colorOptions.colorWrap != null);
        assertEquals(Color.RED, shown(preview));
        // The colour section's wallpaper tab holds the wallpaper's colours.
        assertTrue(page.colorOptions.hasWallpaperColors);
        // A pure red wallpaper is expected to give accent FF0000 in the first wallpaper colour
        // option.
        assertEquals("FF0000", page.colorOptions.wallpaperColors.get(0).packages.get("android.theme.customization.accent_color"));
        // Another app sets a wallpaper; back on the page, the section shows it.
        controller.pause();
        manager.setBitmap(solid(Color.BLUE));
        controller.resume();
        // After resume the section is expected to reload the home wallpaper and fade to blue.
        waitFor(() -> shown(preview) == Color.BLUE);
        assertEquals(Color.BLUE, shown(preview));
        // Both wallpapers' colours were read off the UI thread.
        assertFalse(ShadowColoursThread.readOnUiThread);
        WallpaperColorWrap.current = null;
    }

    @Test
    @Config(shadows = ShadowHomeWallpaper.class)
    public void aFlingTurnsTheColourTilesToTheCustomTileWhosePanelsColourIsPreviewedAndApplyCommitsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WallpaperColorWrap.current = null;
        // Registers the settings provider at the package's ".themesettings" authority, so the
        // picker's writes land where the test can query them.
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        WallpaperManager.getInstance(context).setBitmap(solid(Color.GRAY));
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        WallpaperColorFragment colours = page.colorOptions;
        waitFor(() -> colours.colorWrap != null);
        // Switches to the second tab at once, without a page animation.
        colours.viewPager.setCurrentItem(1, false);
        // A fixed 720 x 600 measure and layout make the pager lay out its pages, so that
        // findViewByPosition can return them.
        colours.viewPager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        colours.viewPager.layout(0, 0, 720, 600);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the pager is its RecyclerView of pages, and the page at position 1 is itself
        // a RecyclerView of the preset tiles.
        RecyclerView tiles = (RecyclerView) ((RecyclerView) colours.viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        // Eight tiles a page: the custom one is on the second, which a fling brings whole.
        assertEquals(null, tiles.getLayoutManager().findViewByPosition(colours.colorOptions.size() - 1));
        // A positive x velocity scrolls toward the later tiles.
        tiles.fling(1500, 0);
        // Waits until the last option, the custom tile, is laid out and the fling has stopped, so
        // that its position is final.
        waitFor(() -> tiles.getLayoutManager().findViewByPosition(colours.colorOptions.size() - 1) != null
                && tiles.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        View custom = tiles.getLayoutManager().findViewByPosition(colours.colorOptions.size() - 1);
        // A left edge of 0 shows the scroll settled with the custom tile starting the visible
        // page.
        assertEquals(0, custom.getLeft());
        custom.performClick();
        // A touch right of the hue hub's centre picks red.
        ColorPickerPanel panel = findView(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ColorPickerPanel.class);
        // A second of looper time lets the dialog show and lay out, so the hub has a size to
        // measure the touch against.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View hub = panel.colorHubView;
        // Only an ACTION_UP is sent, 10 px right of the centre at the centre's height, so the hub
        // is expected to pick on release alone.
        hub.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, hub.getWidth() / 2f + 10, hub.getHeight() / 2f, 0));
        assertEquals(1f, panel.colorHubView.saturation, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Blocks on an empty task queued behind the colour work, so that the preview settings are
        // written before the query.
        ColorManager.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(colours.customOption, colours.selectedOptions.get(0));
        f0 settings = new f0(context, context.getPackageName() + ".themesettings");
        // The first column holds a JSON array whose first object carries the colour's keys.
        try (Cursor cursor = context.getContentResolver().query(settings.m("color_cfg_preview"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            JSONObject colour = new JSONArray(cursor.getString(0)).getJSONObject(0);
            assertEquals("FF0000", colour.getString("android.theme.customization.system_palette"));
            // The second colour is derived from it: hue turned 10 degrees, saturation 0.3.
            assertEquals(String.format("%06X", Color.HSVToColor(new float[]{10f, 0.3f, 1f}) & 0xFFFFFF),
                    colour.getString("android.theme.customization.accent_color"));
            assertEquals("custom", colour.getString("android.theme.customization.color_source"));
        }
        // Clicks the toolbar item's action view, then waits on the executor again, so color_cfg is
        // written before it is read.
        page.toolbar.getMenu().findItem(2131361858).getActionView().performClick();
        ColorManager.executor.submit(() -> { }).get();
        // The committed setting, like the preview before it, is expected to hold red.
        try (Cursor cursor = context.getContentResolver().query(settings.m("color_cfg"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("FF0000", new JSONArray(cursor.getString(0)).getJSONObject(0).getString("android.theme.customization.system_palette"));
        }
        WallpaperColorWrap.current = null;
    }

    @Test
    public void theSystemSettingsOpenThePickerWithThePlainToolbar() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent a system settings screen sends, which the manifest is expected to route to
        // this activity.
        Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER)
                .putExtra("com.android.wallpaper.LAUNCH_SOURCE", "app_launched_settings");
        assertEquals(CustomizationPickerActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class, intent).setup().get();
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        // Launched from settings, the toolbar carries no menu items.
        assertEquals(0, page.toolbar.getMenu().size());
    }

    @Test
    public void theIconPageOpensFirstItsColourTilesSelectAndItsApplyCommitsTheIconSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No wallpaper colours left by an earlier test.
        com.android.wallpaper.util.WallpaperColorWrap.current = null;
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        // Idled so that the option lists finish loading before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        WallpaperColorFragment colours = page.colorOptions;
        // The tabs are set up once the options are in: without wallpaper colours the first tab is
        // off and the preset colours' page shows.
        assertEquals(2, colours.tabLayout.getTabCount());
        assertEquals(1, colours.viewPager.getCurrentItem());
        colours.viewPager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        colours.viewPager.layout(0, 0, 720, 600);
        RecyclerView tiles = firstTilePage(colours.viewPager);
        tiles.getChildAt(2).performClick(); // past the default (follow the wallpaper) tile
        assertEquals(colours.colorOptions.get(2), colours.selectedOptions.get(0));
        // The toolbar's Apply commits the page's icon choices to the theme settings.
        page.toolbar.getMenu().findItem(2131361858).getActionView().performClick();
        f0 settings = new f0(context, context.getPackageName() + ".themesettings");
        // Read without waiting, so the shape is expected to be written during the click itself.
        try (Cursor cursor = context.getContentResolver().query(settings.m("icon_shape_name"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(page.shapeProvider.selectedOption, cursor.getString(0));
        }
        // ... and the chosen colour, through the colour job (JobTask 0), as color_cfg.
        ColorManager.executor.submit(() -> { }).get();
        try (Cursor cursor = context.getContentResolver().query(settings.m("color_cfg"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The colour is stored by its option index, written as a string.
            assertEquals(String.valueOf(colours.colorOptions.get(2).getIndex()),
                    new JSONArray(cursor.getString(0)).getJSONObject(0).getString("android.theme.customization.color_index"));
        }
    }

    @Test
    public void aTappedRecommendedWallpaperIsChosenShownInThePreviewWhoseTapOpensItsPreview() throws Exception {
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        RecyclerView cards = page.wallpaperModel.recyclerView;
        // An exact 720 width with an unspecified height lets the card list take its natural
        // height, which the layout then uses so that its cards exist.
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 720, cards.getMeasuredHeight());
        cards.getChildAt(1).performClick();
        WallpaperInfo chosen = page.wallpaperModel.selectedWallpaper;
        // The tap also makes the card the section's recommended wallpaper.
        assertEquals(chosen, page.sectionController.recommendWallpaper);
        // The colour section's wallpaper tab follows the chosen wallpaper's colours.
        assertSame(page.sectionController.colorViewModel.getLiveData().getValue(), page.colorOptions.colorWrap);
        ImageView preview = (ImageView) page.sectionController.previewView;
        for (int i = 0; i < 200 && preview.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.getDrawable());
        page.sectionController.previewCard.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), opened.getComponent().getClassName());
        // Compared by key, because the parcelled extra arrives as a new object.
        assertEquals(chosen.getKey(activity), ((WallpaperInfo) opened.getParcelableExtra("com.android.wallpaper.picker.wallpaper_info")).getKey(activity));
        WallpaperColorWrap.current = null; // the tap's colours, shared by the process, are no other test's
    }

    @Test
    public void applyAfterATappedRecommendedWallpaperSetsItAsHomeThenCommitsTheIconSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        RecyclerView cards = page.wallpaperModel.recyclerView;
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 720, cards.getMeasuredHeight());
        cards.getChildAt(1).performClick();
        page.toolbar.getMenu().findItem(2131361858).getActionView().performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Home
        f0 settings = new f0(context, context.getPackageName() + ".themesettings");
        String shape = null;
        // Polls up to 300 rounds of 10 ms (about 3 s) for the icon shape row, which is expected
        // only after the wallpaper is set; the home bitmap is checked once the row appears.
        for (int i = 0; i < 300 && shape == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor cursor = context.getContentResolver().query(settings.m("icon_shape_name"), null, null, null, null)) {
                shape = cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        assertNotNull(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(page.shapeProvider.selectedOption, shape);
        WallpaperColorWrap.current = null;
    }

    @Test
    @Config(shadows = ShadowHomeWallpaper.class)
    public void theWallpaperSectionsTapPreviewsTheWallpaperInUseWhichTheLockScreenCanTake() throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setBitmap(solid(Color.GREEN));
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        page.sectionController.previewCard.performClick();
        // Builds the preview from the intent the tap started, just as that activity would be
        // launched.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View set = ((WallpaperSetFragment) preview.getSupportFragmentManager().getFragments().get(0)).bottomActionBar
                .actionMap.get(BottomAction.APPLY_TEXT);
        // The test expects the apply action to start disabled while the preview loads, so it waits
        // before clicking.
        waitFor(set::isEnabled);
        set.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Lock screen
        waitFor(preview::isFinishing);
        // The lock screen takes the green wallpaper that was in use.
        assertEquals(Color.GREEN, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        WallpaperColorWrap.current = null;
    }
}

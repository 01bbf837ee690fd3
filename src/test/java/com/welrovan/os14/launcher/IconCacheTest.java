/*
 * Robolectric tests, run with native graphics so pixels can be read, that check how icon outline
 * settings reach the bitmaps IconCache hands out. Each test saves the stroke JSON in shared
 * preferences and then reads the pixel at an icon's top centre, where an outline of colour
 * 0xFFFF0000 would show. The first test drives IconCache directly through updateIconConfig, flush
 * and clearIconStroke. The others go through the launcher: the icons sheet opened from overview, a
 * LauncherModel built afterwards to read the saved choice back, and a store theme applied while
 * the home screen is up. Settings read by updateIconConfig reach only icons made after a flush, so
 * that order is kept throughout.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

import com.bumptech.glide.g;

import model.ThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconCacheTest {

    @Test
    public void theOutlineSavedByTheColourSheetIsDrawnOnItsThemesIconsMadeAfterTheFlush() {
        Context context = RuntimeEnvironment.getApplication();
        // WALL_ADAPTER is the theme the saved outline belongs to; the switch to the app's own
        // package at the end shows another theme drawing none.
        IconCache cache = new IconCache(context, IconCache.WALL_ADAPTER);
        Intent app = new Intent().setComponent(new ComponentName("test.a", "test.a.Main"));
        // This baseline must not already have the outline colour at its top centre, or the red
        // checks below would prove nothing.
        Bitmap plain = cache.getIcon(app, UserHandleCompat.myUserHandle());
        assertNotEquals(0xFFFF0000, plain.getPixel(plain.getWidth() / 2, 0));

        // strokeColor -65536 is 0xFFFF0000 as a signed 32-bit int, which is the colour the pixel
        // checks look for.
        context.getSharedPreferences("com.welrovan.os14.launcher.prefs", Context.MODE_PRIVATE).edit()
                .putString("theme_icon_stroke", "{\"strokeColor\":-65536,\"strokeShape\":false}").commit();
        cache.updateIconConfig();
        // Until the flush the icon made before is kept.
        assertEquals(plain, cache.getIcon(app, UserHandleCompat.myUserHandle()));
        // flush drops the cached bitmaps, so the next getIcon draws again using the stroke that
        // updateIconConfig read.
        cache.flush();
        Bitmap outlined = cache.getIcon(app, UserHandleCompat.myUserHandle());
        assertEquals(0xFFFF0000, outlined.getPixel(outlined.getWidth() / 2, 0));

        // clearIconStroke needs no updateIconConfig, but it too reaches icons only after a flush.
        cache.clearIconStroke();
        cache.flush();
        assertNotEquals(0xFFFF0000, cache.getIcon(app, UserHandleCompat.myUserHandle()).getPixel(plain.getWidth() / 2, 0));

        // Another theme (Default, after the sheet's Unicolor) draws no outline, the saved one staying the sheet's.
        cache.setThemePackage(context.getPackageName());
        cache.updateIconConfig();
        cache.flush();
        assertNotEquals(0xFFFF0000, cache.getIcon(app, UserHandleCompat.myUserHandle()).getPixel(plain.getWidth() / 2, 0));
    }

    /** The icons sheet, opened from overview as a user opens it. */
    private static ColorIconEditBottomDialogFragment openIconsSheet() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.mWorkspace.enterOverviewMode(false);
        EditModePagedView strip = launcher.mEditModePagedView;
        // The second-to-last strip entry opens the icons sheet; the idle lets the fragment be
        // added before it is looked up by tag.
        strip.getChildAt(strip.getChildCount() - 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorIconEditBottomDialogFragment sheet = (ColorIconEditBottomDialogFragment)
                launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit");
        return sheet;
    }

    @Test
    public void aSchemeChosenOnTheIconsSheetIsSavedAndReadBackByTheNextModel() throws Exception {
        ColorIconEditBottomDialogFragment sheet = openIconsSheet();
        Launcher launcher = sheet.getLauncher();
        sheet.binding.macaronIcon.setChecked(true);
        // The chosen style's icons are made off the main thread.
        for (int i = 0; i < 100 && sheet.getSelectedCache() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // A new LauncherModel builds its own IconCache from storage, so these fields show what the
        // sheet persisted, not its live state.
        IconCache read = new LauncherModel(launcher).mIconCache;
        assertEquals("com.welrovan.os14.launcher.wallpaper_adapter", read.mThemePkgName);
        // Macaron: one scheme for each of its 15 seed colours.
        assertEquals(15, read.colorSchemes.size());
    }

    @Test
    public void aStyleChosenWhileAnotherIsStillBeingMadeIsTheOneKept() throws Exception {
        ColorIconEditBottomDialogFragment sheet = openIconsSheet();
        // Macaron's fifteen schemes take longer than Dark's one, which is chosen while they are made.
        sheet.binding.macaronIcon.setChecked(true);
        // The short sleep lets Macaron's work start, so that Dark is chosen while it is still
        // running.
        Thread.sleep(10);
        sheet.binding.darkIcon.setChecked(true);
        // The sheet is a coroutine scope; once its Job has no children, both styles' work has
        // ended or been cancelled, with ten seconds as the limit here.
        kotlinx.coroutines.Job jobs = (kotlinx.coroutines.Job) sheet.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        for (int i = 0; i < 200 && jobs.getChildren().iterator().hasNext(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One scheme is Dark's result; if Macaron had finished last, fifteen would be left.
        assertEquals(1, sheet.colorCache.colorSchemes.size());
    }

    @Test
    public void aStoreThemeAppliedRedrawsTheHomeScreenIconsAsANewModelWould() {
        ComponentName app = new ComponentName("test.a", "test.a.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER activity makes test.a an app the launcher loads, so the hotseat gets its
        // icon.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        // The icon sheet's theme with its red outline is in use.
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(IconCache.PREFS, Context.MODE_PRIVATE).edit()
                .putString("theme_icon_stroke", "{\"strokeColor\":-65536,\"strokeShape\":false}").commit();
        // Both settings are saved before the Launcher is built, so its first load already draws
        // the outline.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_theme_package_name", IconCache.WALL_ADAPTER).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BubbleTextView icon = (BubbleTextView) launcher.getHotseat().curLayout.mShortcutsAndWidgets.getChildAt(0);
        // Index 1 of getCompoundDrawables is the top drawable, which is where the icon bitmap
        // sits.
        Bitmap outlined = ((BitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap();
        assertEquals(0xFFFF0000, outlined.getPixel(outlined.getWidth() / 2, 0));

        // The store's apply (installed theme): its names are saved, then ACTION_APPLY_THEME goes out.
        ThemeItem theme = new ThemeItem();
        theme.name = "Sea";
        theme.packageName = "com.theme.sea";
        g.applyTheme(launcher, theme);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.theme.sea", launcher.getModel().mIconCache.mThemePkgName);
        // Drawn again, without the sheet's outline.
        Bitmap drawn = ((BitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap();
        // The same view is read again, so this checks that the live icon was redrawn, not only
        // what a new model would draw.
        assertNotEquals(0xFFFF0000, drawn.getPixel(drawn.getWidth() / 2, 0));
    }
}

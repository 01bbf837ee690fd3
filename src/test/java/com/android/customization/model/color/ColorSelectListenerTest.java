/*
 * Wires a real ColorManager, a theme-settings content provider and the colour section together,
 * then feeds custom colours through ColorSelectListener and reads back what was stored. Saving
 * runs on ColorManager's executor, and the result is read through the provider. The 500 ms window
 * is measured on the main looper's clock, which the test advances in fixed steps.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.WallpaperColorViewModel;
import optionlist.OptionHolder;
import theme.ThemeStyle;
import themebridge.ThemeSettingsProvider;

/** A picked custom colour: its derived second colour, and picks within 500 ms of an applied one dropped. */
@RunWith(RobolectricTestRunner.class)
public class ColorSelectListenerTest {
    /**
     * Returns the system palette of the first entry in the stored color_cfg JSON array, or null
     * when no row is stored.
     */
    private static String saved(Context context) throws Exception {
        // An empty task is submitted and awaited for up to five seconds, giving writes queued
        // earlier on the executor their turn before the provider is read.
        ColorManager.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        try (Cursor cursor = context.getContentResolver().query(
                new com.android.billingclient.api.f0(context, context.getPackageName() + ".themesettings").m("color_cfg"),
                null, null, null, null)) {
            // Column 0 of the first row holds the text of the JSON array.
            return cursor.moveToFirst() ? new JSONArray(cursor.getString(0)).getJSONObject(0)
                    .getString("android.theme.customization.system_palette") : null;
        }
    }

    @Test
    public void aPickedColourGetsADerivedAccentAndPicksWithinHalfASecondAreDropped() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = activity.getApplicationContext();
        // This is the authority that the query in saved() goes to, so writes and reads meet in
        // this provider instance.
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        // The static instance is replaced so that the listener and the section use this manager.
        ColorManager.instance = new ColorManager(context, new ColorPackageInfo(context, context.getPackageName()), context.getContentResolver());
        ColorManager.instance.preview = false;
        WallpaperColorFragment section = new WallpaperColorFragment(activity,
                new ViewModelProvider(activity).get(WallpaperColorViewModel.class),
                new ViewModelProvider(activity).get(ColorViewModel.class), activity, null);
        section.createView(activity);
        ColorCustomOption.ColorCustomInfo source = new ColorCustomOption.ColorCustomInfo("color_source", new int[]{0});
        ColorCustomOption.ColorCustomInfo accent = new ColorCustomOption.ColorCustomInfo("accent", new int[]{0});
        // Two one-colour infos, the source and the accent checked below, both held by the custom
        // option.
        ColorCustomOption custom = new ColorCustomOption("custom", ThemeStyle.TONAL_SPOT, 0, Arrays.asList(source, accent));
        ColorSelectListener listener = new ColorSelectListener(section, source, custom, new OptionHolder(section, section.colorOptions));
        // A full second passes first, so no applied pick lies within the last 500 ms when red
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pure red: saturation 1 -> 0.7 -> inverted 0.3, hue 10; contrast with red is enough.
        listener.onColorSelected(Color.RED);
        assertEquals(Color.HSVToColor(new float[]{10f, 0.3f, 1f}), accent.colors[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Red is stored as hex with no alpha.
        assertEquals("FF0000", saved(context));
        listener.onColorSelected(Color.BLUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Blue came 100 ms after red, inside the 500 ms window, so it was dropped and red remains.
        assertEquals("FF0000", saved(context));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Green comes 600 ms after red (100 + 100 + 400), past the window, so it is applied.
        listener.onColorSelected(Color.GREEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("00FF00", saved(context));
    }

    @Test
    public void aChangeOfTheAppliedOverlaysDropsTheReadColourSettings() {
        Context context = Robolectric.buildActivity(FragmentActivity.class).setup().get().getApplicationContext();
        ColorManager manager = new ColorManager(context, new ColorPackageInfo(context, context.getPackageName()), context.getContentResolver());
        // A cached value that the change notification below must discard.
        manager.cache.put("color_cfg", "[]");
        context.getContentResolver().notifyChange(Settings.Secure.getUriFor("theme_customization_overlay_packages"), null);
        // The manager watches this secure setting, and the notification empties its cache.
        assertTrue(manager.cache.isEmpty());
    }
}

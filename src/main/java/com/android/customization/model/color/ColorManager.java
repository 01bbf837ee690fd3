/*
 * Holds the context, package info and resolver, and keeps a string cache of colour settings.
 * SettingsObserver clears that cache when the overlay-packages setting changes. executor is a
 * single shared worker, so submitted tasks run one at a time in the order given. instance is a
 * public static slot for a shared manager.
 */
package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Applies colour options: writes them as JSON to the theme settings (color_cfg, or
 * color_cfg_preview while previewing) and switches the overlay flag.
 */
public final class ColorManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static ColorManager instance;
    /** The colour keys each option writes anew, dropped from what was stored before. */
    public static final HashSet<String> ignoredKeys = new HashSet<>(Arrays.asList(
            "android.theme.customization.system_palette", "android.theme.customization.accent_color",
            "android.theme.customization.color_source", "android.theme.customization.color_index",
            "android.theme.customization.theme_style", "android.theme.customization.color_both"));

    public final Context context;
    public final ColorPackageInfo packageInfo;
    public final ContentResolver resolver;
    /** Colour settings read from the provider; cleared when they change. */
    public final HashMap<String, String> cache = new HashMap<>();
    public boolean preview;

    public ColorManager(Context context, ColorPackageInfo packageInfo, ContentResolver resolver) {
        this.context = context;
        this.packageInfo = packageInfo;
        // All fields are set before the observer is registered with this. The registration passes
        // false for descendants, so only that exact setting URI triggers it.
        this.resolver = resolver;
        // A change of the applied overlays drops what was read (SettingsObserver 0).
        resolver.registerContentObserver(Settings.Secure.getUriFor("theme_customization_overlay_packages"),
                false, new SettingsObserver(this, 0));
    }
}

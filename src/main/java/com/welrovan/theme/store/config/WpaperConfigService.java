package com.welrovan.theme.store.config;

import android.content.Context;

/** The wallpaper store's config: its search labels, fetched like the theme store's. */
public final class WpaperConfigService {
    static String labelConfig;

    private WpaperConfigService() {
    }

    /** Blocks on the network: call it off the main thread. */
    public static void load(Context context) {
        labelConfig = ThemeConfigService.fetch(context, ThemeConfigService.HOST + "wallpaper_labels.json");
    }

    public static String getLabelConfig() {
        return labelConfig;
    }
}

package com.welrovan.theme.store;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;

import model.ThemeItem;

/**
 * The store's latest-themes page. latestSort is the order picked in the sort dialog (saved as
 * "theme_latest_sort" in "store_pref_file"): 0 as the store lists them, 1 most liked first,
 * 2 by name, 3 the store's order reversed.
 */
public final class ThemeLatestView extends FrameLayout {
    public static int latestSort;
    public static int sState;
    public final Context context;
    public final ArrayList<ThemeItem> loadedThemes = new ArrayList<>();
    public ArrayList<ThemeItem> themes = new ArrayList<>();
    public Dialog loadingDialog;

    public ThemeLatestView(Context context) {
        this(context, null);
    }

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Re-reads the saved sort and puts the themes in that order. */
    public void reload() {
        latestSort = context.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0);
        themes.clear();
        themes.addAll(loadedThemes);
        if (latestSort == 1) {
            Collections.sort(themes, (a, b) -> Integer.compare(b.likeCount, a.likeCount));
        } else if (latestSort == 2) {
            Collections.sort(themes, (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
        } else if (latestSort == 3) {
            Collections.reverse(themes);
        }
    }
}

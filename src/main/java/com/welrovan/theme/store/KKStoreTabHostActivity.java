/*
 * Hosts a StoreTabBar rather than showing the sections itself: choosing a tab marks it selected
 * and starts that section's activity, with the page under the extra "tab". launch packs the
 * section name, page and from_outside flag into an intent. onCreate opens the named section once
 * and posts the ad load onto the bar. selectTab serves pages.TabSwitcher with page 0.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.theme.store.view.StoreTabBar;

/**
 * The store's entry: a bar of its sections (THEME, WALLPAPER, LIVE_WALLPAPER, MINE), each its own
 * screen. launch opens the named section at the given page.
 */
public final class KKStoreTabHostActivity extends AppCompatActivity implements pages.TabSwitcher {
    public static final String[] TABS = {"THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE"};
    public StoreTabBar tabBar;

    public static boolean isPrimeUser(Context context) {
        // Passes straight through to AppUtil.isPrimeUser.
        return AppUtil.isPrimeUser(context);
    }

    public static void launch(Context context, String tab, int page, boolean fromOutside) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class).putExtra("tab", tab)
                .putExtra("page", page).putExtra("from_outside", fromOutside);
        // A context that is not an activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The screen of one section. */
    public static Class<?> screenOf(String tab) {
        // tab must not be null, since a switch on a null String throws. Any other name, THEME
        // included, falls to the theme screen.
        switch (tab) {
            case "WALLPAPER":
                return WallpaperTabActivity.class;
            case "LIVE_WALLPAPER":
                return LiveWallpaperActivity.class;
            case "MINE":
                return MineTabActivity.class;
            default:
                return ThemeTabActivity.class;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabBar = new StoreTabBar(this);
        int[] titles = {R.string.themestore_themes, R.string.themestore_wallpapers,
                R.string.themestore_live_wallpapers, R.string.themestore_mine};
        for (int i = 0; i < TABS.length; i++) {
            String tab = TABS[i];
            // Copied into effectively final locals, so each lambda captures its own pass's index
            // and name.
            int index = i;
            // Mine's ripple end shows tab 3 (f kind 8).
            tabBar.addTab(getString(titles[i]), i == 3 ? new androidx.window.embedding.f(this, 8) : view -> open(index, tab, 0));
        }
        setContentView(tabBar);
        // The rewarded ad that unlocks a prime theme or wallpaper loads while the store opens (KindRunnable 6).
        tabBar.post(new app.task2.KindRunnable(6, this, download.DownloadManager.getInstance(this).task));
        String tab = getIntent().getStringExtra("tab");
        // Made again (a rotation), the section is already open above it, or was left with Back.
        if (tab != null && savedInstanceState == null) {
            // The index is looked up from the section name, and the page comes from the "page"
            // extra, 0 when absent.
            open(java.util.Arrays.asList(TABS).indexOf(tab), tab, getIntent().getIntExtra("page", 0));
        }
    }

    @Override
    public void selectTab(int index) {
        open(index, TABS[index], 0);
    }

    public void open(int index, String tab, int page) {
        tabBar.selectTab(index);
        // The page is sent under the key "tab", which is the name the section screen receives it
        // by.
        startActivity(new Intent(this, screenOf(tab)).putExtra("tab", page));
    }
}

/*
 * Two pages, themes and set wallpapers, sit under the StoreTabActivity tab bar, and currentTabKey
 * names the page each tab stands for. tabKeys must stay in the order of the addPage calls, since
 * selectTab looks up a key by page index. load refreshes both pages on create and whenever the
 * action_theme_install_update broadcast arrives, which ThemeApplyActivity sends to this package.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The store's mine tab: the user's themes and the wallpapers they have set, keyed by tab name. */
public final class MineTabActivity extends StoreTabActivity {
    public final ArrayList<String> tabKeys = new ArrayList<>(Arrays.asList("theme", "wallpaper"));
    public String currentTabKey;
    public MineThemeTabView themeView;
    public MineWallpaperView wallpaperView;
    // A wallpaper set and kept, or a theme applied (action_theme_install_update): both pages are read again.
    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeView = new MineThemeTabView(this);
        wallpaperView = new MineWallpaperView(this);
        addPage(getString(R.string.themestore_themes), themeView, new app.callbacks.PickerCallbacks(this, 10));
        addPage(getString(R.string.themestore_wallpapers), wallpaperView, new app.launcher.callbacks.MultiTypeCallback(this, 5));
        // A tab's tap names its page; its ripple's end (PickerCallbacks 10, MultiTypeCallback 5) shows the named one.
        for (int i = 0; i < tabKeys.size(); i++) {
            String key = tabKeys.get(i);
            // The key is captured once per loop pass. RippleView runs this click listener before
            // its ripple starts, so the key is already set when the ripple ends.
            tabBar.getChildAt(i).setOnClickListener(view -> currentTabKey = key);
        }
        selectTab(getIntent().getIntExtra("tab", 0));
        load();
        // The receiver is not exported, so only broadcasts from this app reach it;
        // ThemeApplyActivity addresses its broadcast to this package.
        ContextCompat.registerReceiver(this, installReceiver, new IntentFilter("action_theme_install_update"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(installReceiver);
    }

    @Override
    public void selectTab(int index) {
        // An absent key asks for -1; the first tab stands in for it.
        index = Math.max(0, index);
        // Valid indexes are 0 and 1, and anything above 1 throws from tabKeys.get.
        // StoreTabActivity's restore also comes through here, so a rotation keeps the key in step
        // with the page.
        currentTabKey = tabKeys.get(index);
        super.selectTab(index);
    }

    /** Reads both pages: once when made, and again when the receiver hears a change, not on each tab tap. */
    private void load() {
        themeView.load();
        wallpaperView.reload();
    }
}

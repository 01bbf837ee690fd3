package com.welrovan.theme.store;

import android.os.Bundle;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The store's mine tab: the user's themes and the wallpapers they have set, keyed by tab name. */
public final class MineTabActivity extends StoreTabActivity {
    public final ArrayList<String> tabKeys = new ArrayList<>(Arrays.asList("theme", "wallpaper"));
    public String currentTabKey;
    public MineThemeTabView themeView;
    public MineWallpaperView wallpaperView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeView = new MineThemeTabView(this);
        wallpaperView = new MineWallpaperView(this);
        addPage(getString(R.string.themestore_themes), themeView);
        addPage(getString(R.string.themestore_wallpapers), wallpaperView);
        selectTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    public void selectTab(int index) {
        // An absent key asks for -1; the first tab stands in for it.
        index = Math.max(0, index);
        currentTabKey = tabKeys.get(index);
        super.selectTab(index);
        if (index == 1) {
            wallpaperView.reload();
        }
    }
}

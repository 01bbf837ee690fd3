package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The store's theme tab, holding the latest-themes page. */
public final class ThemeTabActivity extends AppCompatActivity {
    public static boolean isRunning;
    public static boolean themeApplied;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        latestView = new ThemeLatestView(this);
        setContentView(latestView);
        latestView.reload();
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }
}

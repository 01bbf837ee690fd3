/*
 * Shows one store theme from the "theme_data" extra with a DownLoadButton whose listener is this
 * activity. The unlocked flag survives recreation through the saved-state bundle. A folder already
 * present under g.themesDir puts the button in state 2 from the start. startDownload moves the
 * button to state 1 and runs ThemeDownloadTask into g.themesDir; onApplyFinished and
 * onWallpaperApplied both end by closing the progress dialog if it is showing and toasting that
 * the theme is applied.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import app.themestore.ui.DownloadButtonListener;
import app.themestore.ui.ThemeDownloadTask;
import model.ThemeItem;

/**
 * One store theme ("theme_data") with its download / apply button. A prime theme is unlocked by
 * the prime purchase or a watched rewarded ad.
 */
public final class ThemeDownloadActivity extends AppCompatActivity implements DownloadButtonListener {
    public ThemeItem themeInfo;
    public Context context;
    public ProgressDialog progressDialog;
    public DownLoadButton downloadButton;
    /**
     * False on a fresh start; set only by unlockAfterReward or restored from the "unlocked" key.
     */
    public boolean unlocked;
    public boolean isRewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.theme_download_activity);
        themeInfo = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        ((TextView) findViewById(R.id.theme_name)).setText(themeInfo.name);
        downloadButton = findViewById(R.id.download_button);
        downloadButton.downloadListener = this;
        // A reward earned before a rotation still unlocks the theme.
        unlocked = savedInstanceState != null && savedInstanceState.getBoolean("unlocked");
        // A theme already unpacked under g.themesDir (as the detail page finds it) is applied, not downloaded again.
        if (com.bumptech.glide.g.fileExists(com.bumptech.glide.g.themesDir + themeInfo.name)) {
            // Written as a plain field with no invalidate call; views are not drawn until after
            // onCreate returns, so the first frame already shows state 2.
            downloadButton.state = 2;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same key that onCreate reads, or the flag is lost on recreation.
        outState.putBoolean("unlocked", unlocked);
    }

    /** Downloads the store's themes/<name>.zip and unpacks it under g.themesDir; ThemeDownloadTask (mode 1) moves the button. */
    public void startDownload() {
        // Set before the task starts, so the button shows its downloading state at once.
        downloadButton.state = 1;
        String url = ThemeConfigService.resolve(this, ThemeConfigService.HOST + "themes/" + themeInfo.name + ".zip");
        new ThemeDownloadTask(this, url, com.bumptech.glide.g.themesDir, this).execute();
    }

    /** The ad was watched to its end: the theme is free to download from now on. */
    public void unlockAfterReward() {
        unlocked = true;
    }

    /** Applying ends, with or without a wallpaper: the progress dialog goes, and the user is told. */
    public void onApplyFinished() {
        // The null and isShowing checks let this run whether or not a dialog was ever shown, and
        // more than once without error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        android.widget.Toast.makeText(this, R.string.theme_applied, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends in the same state as a plain apply.
     */
    public void onWallpaperApplied() {
        onApplyFinished();
    }
}

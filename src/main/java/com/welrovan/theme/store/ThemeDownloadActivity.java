package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import app.themestore.ui.DownloadButtonListener;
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
    }

    /** The button shows the download running; ThemeDownloadTask (mode 1) moves it. */
    public void startDownload() {
        downloadButton.state = 1;
        downloadButton.flag = 1;
        downloadButton.invalidate();
    }

    /** The ad was watched to its end: the theme is free to download from now on. */
    public void unlockAfterReward() {
        unlocked = true;
    }

    /** Applying ends, with or without a wallpaper: the progress dialog goes. */
    public void onApplyFinished() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onWallpaperApplied() {
        onApplyFinished();
    }
}

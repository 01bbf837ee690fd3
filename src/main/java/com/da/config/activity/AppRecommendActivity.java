package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;

import com.da.config.view.MediaView;

import recommend.RecommendInfo;

/** The ad configuration's screen that presents a recommended app in its media view. */
public final class AppRecommendActivity extends Activity {
    public RecommendInfo recommendInfo;
    public MediaView mediaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaView = new MediaView(this, null);
        setContentView(mediaView);
    }
}

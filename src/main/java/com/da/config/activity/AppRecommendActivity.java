/*
 * Builds the whole screen in code, starts the recommendation request last in onCreate, and fills
 * the card from whichever callback answers first. show is the one entry point for results and runs
 * on the UI thread. It records the chosen entry in recommendInfo, which then keeps any later
 * result from replacing it. The media work runs in a plain thread that runs CaseRunnable and then
 * posts KindRunnable back to the UI thread with the chosen info and its media file.
 */
package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.c_2;
import com.da.config.view.MediaView;
import com.da.config.view.NativeRootView;
import com.lib.request.Request;
import com.welrovan.os14.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.task2.CaseRunnable;
import app.task2.KindRunnable;
import recommend.RecommendInfo;

/**
 * The ad configuration's screen that presents a recommended app in its media view, on a native-ad card
 * (NativeRootView: Install opens the app's store page, its close hides the card); a tap beside the card
 * closes the screen. The recommendations are the configuration's remote JSON, as the other configurations
 * come; an app already clicked is not recommended again.
 */
public final class AppRecommendActivity extends Activity implements Request.Callback<RecommendInfo> {
    static final String RECOMMEND_URL = "https://res.widgetres.example/recommend/";
    public RecommendInfo recommendInfo;
    public MediaView mediaView;
    public NativeRootView nativeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x99000000);
        root.setOnClickListener(new ActionClickListener2(this, 10));
        nativeView = new NativeRootView(this, null);
        nativeView.setBackgroundColor(0xFFFFFFFF);
        // The card must be clickable so taps on it are consumed here. Otherwise they would fall
        // through to the backdrop's listener, which closes the screen.
        nativeView.setClickable(true);
        // Hidden until show picks a recommendation, so an empty, failed or fully clicked list
        // never shows the card.
        nativeView.setVisibility(FrameLayout.GONE);
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        mediaView = new MediaView(this, null);
        // The media height is 240 dp converted to pixels: at a density of 2.75 that is 660 px. The
        // width matches the card.
        card.addView(mediaView, new LinearLayout.LayoutParams(-1, (int) (240 * getResources().getDisplayMetrics().density)));
        Button install = new Button(this);
        install.setText(R.string.recommend_install);
        install.setOnClickListener(new ActionClickListener3(this, 9));
        card.addView(install);
        nativeView.addView(card);
        TextView close = new TextView(this);
        close.setText("\u00d7");
        close.setTextSize(24);
        close.setPadding(24, 0, 24, 0);
        // A finger-sized close.
        close.setGravity(Gravity.CENTER);
        close.setMinWidth((int) (48 * getResources().getDisplayMetrics().density));
        // The height is copied from the minimum width, so the close target is square, 48 dp each
        // way.
        close.setMinHeight(close.getMinWidth());
        close.setOnClickListener(new ActionClickListener2(nativeView, 14));
        nativeView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        root.addView(nativeView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        setContentView(root);
        Request.Companion.newRetrofitReqData(this, RECOMMEND_URL, "recommend", "recommend", this, RecommendInfo.class);
    }

    @Override
    public void onResult(ArrayList<RecommendInfo> nodes) {
        show(nodes);
    }

    // The network's answer may come on its own thread.
    @Override
    public void onUpgrade(ArrayList<RecommendInfo> nodes) {
        runOnUiThread(() -> show(nodes));
    }

    // Unanswered, the card stays hidden.
    @Override
    public void onFail(Throwable t) {
    }

    /** Shows the first app not clicked before: its media is fetched off the main thread (CaseRunnable 3), then shown (KindRunnable 7). */
    private void show(ArrayList<RecommendInfo> nodes) {
        // Only the first answer is used; a later onResult or onUpgrade, or one that arrives while
        // the screen is finishing, is dropped.
        if (recommendInfo != null || isFinishing()) return;
        // Packages clicked before, as stored in this preference set; a missing set reads as empty,
        // so every recommendation is eligible.
        Set<String> clicked = getSharedPreferences("mix_ad_pref", MODE_PRIVATE).getStringSet("pref_last_click_pkg", new HashSet<>());
        for (RecommendInfo info : nodes) {
            if (clicked.contains(info.packageName)) continue;
            recommendInfo = info;
            nativeView.setVisibility(FrameLayout.VISIBLE);
            // The card shows at once; its media arrives later from this thread.
            new Thread(() -> {
                new CaseRunnable(this, 3, getApplicationContext(), false).run();
                // The media is read from files/big_resource under the recommendation's name, after
                // CaseRunnable has run on this same thread.
                File media = new File(new File(getFilesDir(), "big_resource"), info.name);
                runOnUiThread(new KindRunnable(new c_2(7, info, this), 7, media, false));
            }).start();
            return;
        }
    }
}

/*
 * Shows one fixed help text in a scrolling TextView with 16 dp padding, and sets the window title
 * unless the show_or_hide_title extra holds a value other than 101.
 */
package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/**
 * The launcher's help: how to use the home screen. Extra show_or_hide_title 101 shows the title
 * above the text; switch_webview_select picks the page (201 the home-screen help).
 */
public final class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra the default 101 applies, so the title is set.
        if (getIntent().getIntExtra("show_or_hide_title", 101) == 101) setTitle(R.string.help_title);
        TextView text = new TextView(this);
        // 16 dp in pixels: at density 3 that is 48 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(R.string.help_home_screen);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

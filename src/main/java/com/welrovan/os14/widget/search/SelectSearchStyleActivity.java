/*
 * Reads the widget id and the drop flag from the intent into public fields, then gives both style
 * buttons one shared ClickDispatcher of kind 17 with this activity.
 */
package com.welrovan.os14.widget.search;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.os14.launcher.R;

import app.click.ClickDispatcher;

/**
 * Picks a search widget's style, enhanced or Google: the choice is stored under the widget's id
 * and the launcher told to rebuild it (app.click.ClickDispatcher kind 17, the two buttons' listener).
 */
public final class SelectSearchStyleActivity extends Activity {
    public int appWidgetId;
    public boolean isDropWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is missing; is_drop_widget defaults to false.
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        isDropWidget = getIntent().getBooleanExtra("is_drop_widget", false);
        setContentView(R.layout.select_search_style);
        ClickDispatcher listener = new ClickDispatcher(this, 17);
        findViewById(R.id.enhanced_style).setOnClickListener(listener);
        findViewById(R.id.google_style).setOnClickListener(listener);
    }
}

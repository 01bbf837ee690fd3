/*
 * The whole screen is one button labelled with R.string.no; its click goes to ActionClickListener2
 * kind 19 with this activity.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.welrovan.os14.launcher.R;

import app.click.ActionClickListener2;

/** The app picker's "chose none" step: its only button cancels the pick. */
public final class ChoseAppsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button cancel = new Button(this);
        cancel.setText(R.string.no);
        cancel.setOnClickListener(new ActionClickListener2(this, 19));
        setContentView(cancel);
    }
}

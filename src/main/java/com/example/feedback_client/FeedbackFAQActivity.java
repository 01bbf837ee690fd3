/*
 * Builds its view in code: the FAQ string sits in a TextView inside a ScrollView, so long answers
 * scroll. The padding of 32 is in raw pixels.
 */
package com.example.feedback_client;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

/** The answers to common questions, read before writing feedback. */
public final class FeedbackFAQActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.feedback_faq);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

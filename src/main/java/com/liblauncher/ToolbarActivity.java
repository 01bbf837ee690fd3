/*
 * Applies system-bar insets once the layout exists: onPostCreate takes the content frame's first
 * child and registers an insets listener on it. On each pass the root's bottom padding becomes the
 * bars' bottom inset. The top inset goes into the root's top padding, or into the top margins of
 * the views in getTopMarginViews when that list has any.
 */
package com.liblauncher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

/**
 * A screen whose content keeps clear of the system bars: the root's bottom clears the navigation
 * bar, and the views that ask for it (else the root) get the status bar's height on top.
 */
public class ToolbarActivity extends AppCompatActivity {
    /**
     * Each view added here must use MarginLayoutParams, because the listener casts to it. A view
     * added after a pass takes effect on the next one.
     */
    private final ArrayList<View> topMarginViews = new ArrayList<>();

    public ArrayList<View> getTopMarginViews() {
        return topMarginViews;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            setupWindowInsets(content.getChildAt(0), isInPictureInPictureMode());
        }
    }

    /** In picture-in-picture the bars are away, and the content keeps its place. */
    public void setupWindowInsets(View root, boolean isInPictureInPictureMode) {
        if (root == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            if (isInPictureInPictureMode) return insets;
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(view.getPaddingLeft(), topMarginViews.isEmpty() ? bars.top : view.getPaddingTop(),
                    view.getPaddingRight(), bars.bottom);
            for (View top : topMarginViews) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) top.getLayoutParams();
                lp.topMargin = bars.top;
                top.setLayoutParams(lp);
            }
            return insets;
        });
        // Forces a pass now, so the listener runs even if insets were dispatched before it was
        // set.
        ViewCompat.requestApplyInsets(root);
    }
}

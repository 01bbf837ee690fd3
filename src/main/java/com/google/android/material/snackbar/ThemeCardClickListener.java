/*
 * Handles a click by kind, and only kind 2 acts: it opens ThemeDetailActivity with the card's
 * ThemeItem under "theme_data". Any other kind ignores the click, and owner is stored but never
 * read here.
 */
package com.google.android.material.snackbar;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeDetailActivity;

import model.ThemeItem;

/**
 * The app's own click listener, in Material's package (not a Material
 * class). Kind 2 (owner the ThemeDetailAdapter): a theme card of the detail page's grid opens that theme's page.
 */
public final class ThemeCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ThemeCardClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            // Started from the clicked view's context, so no activity reference has to be kept.
            v.getContext().startActivity(new Intent(v.getContext(), ThemeDetailActivity.class)
                    .putExtra("theme_data", (ThemeItem) item));
        }
    }
}

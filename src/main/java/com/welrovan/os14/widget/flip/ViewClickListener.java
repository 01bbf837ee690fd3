/*
 * Keeps a kind, an owner and an item, and acts on a click according to the kind. Only kind 1 does
 * anything; clicks of any other kind are ignored.
 */
package com.welrovan.os14.widget.flip;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeDetailActivity;

import model.ThemeItem;

/** Kind 1 (owner the ThemeSearchAdapter): a theme found by the store's search opens that theme's page. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ViewClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            // The item is cast to ThemeItem and passed whole as the "theme_data" extra; it must be
            // a ThemeItem, or the cast throws.
            v.getContext().startActivity(new Intent(v.getContext(), ThemeDetailActivity.class)
                    .putExtra("theme_data", (ThemeItem) item));
        }
    }
}

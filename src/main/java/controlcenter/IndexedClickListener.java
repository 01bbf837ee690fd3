/*
 * A general click listener carrying an index, an owner, a mode and an item. Only mode 1 acts, and
 * any other mode ignores the click.
 */
package controlcenter;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeDownloadActivity;

import app.themestore.ui.ThemeGridAdapter;
import model.ThemeItem;

/** A click on the index-th cell of a list. Mode 1: a theme card of the store grid opens that theme. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;
    public final int mode;
    public final Object item;

    public IndexedClickListener(int index, Object owner, int mode, Object item) {
        this.index = index;
        this.owner = owner;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            // In mode 1 the owner must be a ThemeGridAdapter and the item a ThemeItem, or the
            // casts throw. The theme is sent to the download screen under the key theme_data.
            ThemeGridAdapter adapter = (ThemeGridAdapter) owner;
            adapter.context.startActivity(new Intent(adapter.context, ThemeDownloadActivity.class)
                    .putExtra("theme_data", (ThemeItem) item));
        }
    }
}

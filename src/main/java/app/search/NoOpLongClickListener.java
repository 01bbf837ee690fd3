/*
 * Long-click handler that always returns false, so the press is not consumed.
 */
package app.search;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}

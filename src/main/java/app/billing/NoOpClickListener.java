/*
 * A click listener whose onClick ignores every click on its view.
 */
package app.billing;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}

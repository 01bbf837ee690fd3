/*
 * Replaces the dialog's content with a caller-chosen layout when the dialog is created.
 */
package util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/** The theme store's progress dialog: the given layout in place of the platform's. */
public final class ThemeProgressDialog extends ProgressDialog {
    private final int layoutId;

    public ThemeProgressDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it replaces the content the platform dialog has just set
        // up.
        setContentView(layoutId);
    }
}

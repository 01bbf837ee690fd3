/*
 * Pairs a picker section's view with the load in progress for it, kept as an untyped field.
 */
package sections;

import android.view.View;

/** A picker section whose view shows a stored switch state; pending is the load in progress, null once the view is gone. */
public final class PreviewSection {
    public final View view;
    public Object pending;

    public PreviewSection(View view) {
        this.view = view;
    }
}

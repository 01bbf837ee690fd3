/*
 * A solid drawable of one fixed opaque grey. Neither constructor uses the context or view beyond
 * chaining.
 */
package drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/** The grey placeholder the store's grids show while an image loads, or when it fails. */
public final class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(Context context) {
        super(0xFFE0E0E0);
    }

    public PlaceholderDrawable(View view) {
        this(view.getContext());
    }
}

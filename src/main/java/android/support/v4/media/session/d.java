package android.support.v4.media.session;

import android.view.View;

/** The app's accessibility helper, kept under the name the shrinker gave it. */
public final class d {
    private d() {
    }

    /** Screen readers reach view right after the view with id viewId. */
    public static void e(int viewId, View view) {
        view.setAccessibilityTraversalAfter(viewId);
    }
}

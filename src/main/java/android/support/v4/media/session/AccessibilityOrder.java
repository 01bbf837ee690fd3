/*
 * One static call that sets a view's screen-reader order; nothing is stored here.
 */
package android.support.v4.media.session;

import android.view.View;

/** The app's accessibility helper. */
public final class AccessibilityOrder {
    private AccessibilityOrder() {
    }

    /** Screen readers reach view right after the view with id viewId. */
    public static void setTraversalAfter(int viewId, View view) {
        // The order is set on view; the view with viewId is left unchanged.
        view.setAccessibilityTraversalAfter(viewId);
    }
}

/*
 * Applies one side of the window insets to its view, chosen by kind, and passes the insets on
 * unchanged.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps a picker page clear of the system bars; kind 0 pads the top by the status bar (a page's
 * root or toolbar), 1 makes a spacer as tall as the status bar, any other kind pads the bottom by
 * the navigation bar (a scrolling content).
 */
public final class ViewInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public ViewInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        if (this.kind == 0) {
            // Only the top padding changes; a 24-pixel status bar gives a top padding of 24 and
            // keeps the other sides as they were.
            view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (this.kind == 1) {
            view.getLayoutParams().height = insets.getSystemWindowInsetTop();
            // Changing the layout params in place does not lay the view out again by itself.
            view.requestLayout();
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
        }
        // Returned unconsumed, so other views still receive the same insets.
        return insets;
    }
}

/*
 * Keeps its view's ancestors from intercepting touches for the length of a gesture, without
 * consuming the events.
 */
package androidx.core.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * The app's touch listener (not an AndroidX class). Kind 1, the
 * only one, on a preview page's image (f.onSize): while a finger is down the parents (pager, sheet)
 * don't take the drag, so the image pans and zooms; the image view still handles the event.
 */
public final class DisallowInterceptTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public DisallowInterceptTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A view with no parent sends no request.
        if (view.getParent() != null) {
            // True on DOWN and MOVE and false once the gesture ends. The request travels up to
            // every ancestor, and lifting a second finger does not release it.
            view.getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}

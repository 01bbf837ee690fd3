/*
 * Sends gesture callbacks to one of three target types, chosen by mode. On a long press, mode 0
 * and the default branch animate a ripple and send a click, and mode 1 passes the press to the
 * zoom attacher's long-click listener. Modes 0 and 2 also claim single taps.
 */
package app.task;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrovan.os14.ripple.layout.RippleView;

import app.gesture.zoom.ZoomAttacher;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * Decides both how the target is cast and which tap events are claimed.
     */
    public final int mode;
    public final Object target;

    public GestureHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // The base class runs first, then the ripple animates from the touch point and a
                // click event is sent with TRUE.
                super.onLongPress(motionEvent);
                RippleView rippleView = (RippleView) this.target;
                rippleView.animateRipple(motionEvent);
                rippleView.sendClickEvent(Boolean.TRUE);
                return;
            case 1:
                ZoomAttacher zoomAttacher = (ZoomAttacher) this.target;
                // If no long-click listener is set, the press is ignored.
                if (zoomAttacher.longClickListener != null) {
                    zoomAttacher.longClickListener.onLongClick(zoomAttacher.getView());
                    return;
                }
                return;
            default:
                super.onLongPress(motionEvent);
                com.example.search.view.RippleView rippleView2 = (com.example.search.view.RippleView) this.target;
                // Starts a ripple only when none is active, so long presses during a ripple send
                // no extra clicks.
                if (rippleView2.activeRipple == null) {
                    rippleView2.animateRipple(motionEvent);
                    rippleView2.sendClickEvent(Boolean.TRUE);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Modes 0 and 2 claim confirmed taps by returning true. Other modes return the base class
        // result, which is false.
        switch (this.mode) {
            case 0:
                return true;
            case 2:
                return true;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        // Tap-up is claimed the same way, by modes 0 and 2 only.
        switch (this.mode) {
            case 0:
                return true;
            case 2:
                return true;
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }
}

/*
 * Callback that receives the RippleView whose ripple animation has finished.
 */
package ripple;

import com.welrovan.theme.store.RippleView;

/** Told when a RippleView's ripple has run to its end, so a tab switch follows the touch. */
public interface OnRippleCompleteListener {
    void onComplete(RippleView view);
}

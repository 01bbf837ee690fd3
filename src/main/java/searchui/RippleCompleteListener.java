/*
 * Callback that receives the search RippleView whose ripple has finished.
 */
package searchui;

import com.example.search.view.RippleView;

/** Told when a search RippleView's ripple has spread over the whole view. */
public interface RippleCompleteListener {
    void onComplete(RippleView rippleView);
}

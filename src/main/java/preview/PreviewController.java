/*
 * Ties a picker preview's root view to the apply in progress, which ApplyStateRunnable reads to
 * reach the switch it sets.
 */
package preview;

import android.view.View;

/**
 * A picker preview whose root view shows the stored colour-all-icons switch state, as
 * sections.PreviewSection does for PickerCallbacks. callback is the apply in progress, null once
 * the view is gone; MultiTypeCallback.onSuccess and DispatchHolder mode 15 post the state only
 * while it is set.
 */
public final class PreviewController {
    public final View rootView;
    public Object callback;

    public PreviewController(View rootView) {
        this.rootView = rootView;
    }
}

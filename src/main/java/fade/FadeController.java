/*
 * Holds one view, fixed at construction, for a fade animation to act on.
 */
package fade;

import android.view.View;

/** A view that fades: ModeAnimatorListener mode 2 keeps it on a hardware layer while its fade runs. */
public final class FadeController {
    public final View view;

    public FadeController(View view) {
        this.view = view;
    }
}

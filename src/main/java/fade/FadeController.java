package fade;

import android.view.View;

import app.task2.ModeAnimatorListener;

/** Fades a view in, on a hardware layer while the fade runs (ModeAnimatorListener mode 2). */
public final class FadeController {
    public final View view;

    public FadeController(View view) {
        this.view = view;
    }

    public void fadeIn() {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).setListener(new ModeAnimatorListener(this, 2));
    }
}

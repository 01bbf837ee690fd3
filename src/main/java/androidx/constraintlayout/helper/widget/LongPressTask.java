/*
 * When run, makes its LongPressHandler perform the long press; target must be that handler.
 */
package androidx.constraintlayout.helper.widget;

import com.android.wallpaper.module.LongPressHandler;

/** The app's own posted job (not an AndroidX class): kind 9 fires a held press's long press. */
public final class LongPressTask implements Runnable {
    public final Object target;
    public final int kind;

    public LongPressTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Any delay is set by whoever posts the task.
     */
    @Override
    public void run() {
        ((LongPressHandler) target).performLongPress();
    }
}

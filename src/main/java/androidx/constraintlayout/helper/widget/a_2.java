package androidx.constraintlayout.helper.widget;

import com.android.wallpaper.module.LongPressHandler;

/** The app's own posted job, kept under the name the shrinker gave it: kind 9 fires a held press's long press. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((LongPressHandler) target).performLongPress();
    }
}

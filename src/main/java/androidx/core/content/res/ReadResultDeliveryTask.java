/*
 * When run, delivers one read result to its callback: a size or an opened stream, chosen by kind.
 */
package androidx.core.content.res;

import android.graphics.Point;
import com.android.wallpaper.module.StreamOpenedCallback;
import image.SizeCallback;
import java.io.InputStream;

/** The app's main-thread deliveries of e_2's off-thread reads (not an AndroidX class). */
public final class ReadResultDeliveryTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public ReadResultDeliveryTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Only 7 means a size; every other kind casts target and arg for a stream, and a mismatch
        // throws ClassCastException.
        if (kind == 7) {
            ((SizeCallback) target).onSize((Point) arg);
        } else {
            ((StreamOpenedCallback) target).onStreamOpened((InputStream) arg);
        }
    }
}

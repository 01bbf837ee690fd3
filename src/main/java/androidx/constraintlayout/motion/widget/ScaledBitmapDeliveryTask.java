/*
 * When run, carries a scaled bitmap to its callback; target must be a ScaledBitmapCallback.
 */
package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;

import com.android.wallpaper.module.ScaledBitmapCallback;

/**
 * The app's main-thread delivery of a finished job: kind 2 hands a scaled bitmap to its
 * ScaledBitmapCallback (the colour package's DispatchTask 1).
 */
public final class ScaledBitmapDeliveryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ScaledBitmapDeliveryTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * A null arg reaches the callback as null; an arg that is not a Bitmap throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((ScaledBitmapCallback) target).onBitmapCropped((Bitmap) arg);
    }
}

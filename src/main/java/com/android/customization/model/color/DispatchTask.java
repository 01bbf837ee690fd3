/*
 * Runnable that holds three untyped arguments and picks its work by an integer type. Type 0
 * continues a color selection started by ColorSelectListener: it throttles repeat applies and
 * submits a JobTask of type 0 on ColorManager's executor. Type 1 scales a bitmap to a rectangle's
 * size and posts either the result or the OutOfMemoryError to the main looper. The default branch
 * hands loaded tiles to a load callback and stores a copy on the provider.
 */
package com.android.customization.model.color;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;


import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements Runnable {
    /**
     * The meaning and required runtime type of first, second and third depend entirely on this
     * value; a mismatched combination fails with ClassCastException in run().
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(Object first, int type, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Any type other than 0 and 1 falls through to the default branch, which treats first as a
        // TileProvider.
        switch (this.type) {
            case 0: {
                final ColorSelectListener listener = (ColorSelectListener) this.first;
                final WallpaperColorFragment owner = listener.owner;
                final ArrayList<ColorOption> options = owner.selectedOptions;
                // The callback keeps the listener plus the new holder (second) and previous holder
                // (third) so both lists can be refreshed once the apply finishes.
                final themebridge.SelectionCallback callback = new themebridge.SelectionCallback(listener, (optionlist.OptionHolder) this.second, (optionlist.OptionHolder) this.third);
                options.size();
                // Ignore repeated selections within half a second.
                if (SystemClock.elapsedRealtime() - owner.lastApplyTime < 500L) return;
                // The timestamp is updated only after the check passes, so the 500 ms window
                // counts from the last accepted apply, not from the last attempt.
                owner.lastApplyTime = SystemClock.elapsedRealtime();
                ColorManager manager = owner.colorManager;
                manager.getClass();
                // JobTask takes (first, type, second, third): the manager, type 0, the fragment's
                // selected-options list itself and the callback.
                JobTask jobTask = new JobTask(manager, 0, options, callback);
                ColorManager.executor.submit(jobTask);
                break;
            }
            case 1: {
                Bitmap bitmapToResize = (Bitmap) this.first;
                Rect rect = (Rect) this.second;
                com.android.wallpaper.module.ScaledBitmapCallback callback = (com.android.wallpaper.module.ScaledBitmapCallback) this.third;
                try {
                    // Scales to exactly the rectangle's width and height with filtering enabled;
                    // aspect ratio is not preserved.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapToResize, rect.width(), rect.height(), true);
                    new Handler(Looper.getMainLooper()).post(new androidx.constraintlayout.motion.widget.ScaledBitmapDeliveryTask(2, callback, resizedBitmap));
                    break;
                } catch (OutOfMemoryError e) {
                    // The out-of-memory error is delivered on the main looper to the same callback
                    // instead of a bitmap.
                    new Handler(Looper.getMainLooper()).post(new androidx.profileinstaller.e_2(3, callback, e));
                }
                break;
            }
            default: {
                feed.TileProvider cWrapperGenericSdkProvider = (feed.TileProvider) this.first;
                cWrapperGenericSdkProvider.getClass();
                picker.LoadCallback k2 = (picker.LoadCallback) this.second;
                // With no callback nothing happens, and the provider's stored tiles stay
                // unchanged.
                if (k2 != null) {
                    List wrapperGenericTiles = (List) this.third;
                    // A null or empty list is reported as an error with a null argument and leaves
                    // the stored tiles untouched.
                    if (wrapperGenericTiles == null || wrapperGenericTiles.isEmpty()) {
                        k2.onError(null);
                    } else {
                        // The provider keeps its own copy, while the callback receives the
                        // original list.
                        cWrapperGenericSdkProvider.tiles = new ArrayList<>(wrapperGenericTiles);
                        k2.onLoaded(wrapperGenericTiles);
                    }
                }
                break;
            }
        }

    }
}

/*
 * This callback sets owner.d when the surface is created and clears it when the surface is
 * destroyed, so d holds a holder only while the surface exists.
 */
package video;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.bumptech.glide.s_2;

/** Keeps s_2's holder (d) in step with its surface and shows the player (c) on it once it exists. */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    private final s_2 owner;

    public SurfaceCallback(s_2 owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        owner.d = holder;
        // c must hold a MediaPlayer whenever it is non-null, or the cast throws.
        if (owner.c != null) {
            ((MediaPlayer) owner.c).setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        owner.d = null;
    }
}

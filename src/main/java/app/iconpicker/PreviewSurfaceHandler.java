/*
 * Ties rendering to the surface's lifecycle: creation and every size or format change start a new
 * render. Each result is stored in lastResult before the listener, if any, hears it. Subclasses
 * supply the rendering, and destroying the surface does nothing.
 */
package app.iconpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.activity.result.PreviewResultCallback;

/**
 * Renders a preview into a SurfaceView whenever its surface is made or changes size; listener
 * hears each render's result until it is cleared.
 */
public abstract class PreviewSurfaceHandler implements SurfaceHolder.Callback {
    public final SurfaceView surfaceView;
    public final Context context;
    public PreviewResultCallback listener;
    /** The last render's result; cleanUp drops it. */
    public Bundle lastResult;

    public PreviewSurfaceHandler(SurfaceView surfaceView, Context context) {
        this.surfaceView = surfaceView;
        this.context = context;
    }

    public abstract void renderPreview(SurfaceView surfaceView, PreviewResultCallback callback);

    public void cleanUp() {
        this.lastResult = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderPreview(this.surfaceView, result -> {
            this.lastResult = result;
            // Checked at delivery time, so a listener cleared during a render misses that result,
            // while lastResult still holds it.
            if (this.listener != null) {
                this.listener.onPreviewRendered(result);
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size change renders again from scratch so the preview matches the new dimensions; each
        // of several rapid changes starts its own render.
        surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

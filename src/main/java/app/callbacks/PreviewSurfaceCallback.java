/*
 * Surface callback that draws a grid preview for whichever option the shared PreviewHolder holds.
 * Drawing waits until both the surface exists and an option is set. renderPreview then builds a
 * request bundle from the surface, adds the option's name under "name", and submits a task to the
 * preview client's executor.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.customization.model.grid.GridOption;
import com.ironsource.cy;

import app.iconpicker.PreviewSurfaceHandler;

import grid.GridManager;
import preview.PreviewClient;
import preview.SurfaceViews;
import provider.GridInterface;

public final class PreviewSurfaceCallback extends PreviewSurfaceHandler {

    public final PreviewHolder holder;

    public PreviewSurfaceCallback(PreviewHolder previewHolder, SurfaceView surfaceView, Context context) {
        super(surfaceView, context);
        this.holder = previewHolder;
    }

    @Override
    public final void renderPreview(SurfaceView surfaceView, androidx.activity.result.PreviewResultCallback callback) {
        PreviewHolder previewHolder = this.holder;
        GridManager settings = previewHolder.settings;
        GridOption gridOption = previewHolder.gridOption;
        Bundle bundle = SurfaceViews.createRequestBundle(surfaceView);
        String name = gridOption.e;
        GridInterface gridInterface = settings.gridInterface;
        bundle.putString("name", name);
        PreviewClient client = gridInterface.previewClient;
        // The bundle and the result callback travel together in one task, so the callback is tied
        // to this request.
        cy task = new cy(client, 6, bundle, callback);
        PreviewClient.EXECUTOR.submit(task);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Skipping creation while gridOption is null means renderPreview, which dereferences the
        // option, is not reached with no option.
        if (holder.gridOption != null) {
            super.surfaceCreated(surfaceHolder);
        }
    }
}

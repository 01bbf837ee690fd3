/*
 * Mutable state that the grid fragment and its surface callback share: the selected option, the
 * current preview surface and its callback, and the fixed container and grid manager.
 */
package app.callbacks;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.android.customization.model.grid.GridOption;

import grid.GridManager;

public final class PreviewHolder {

    public PreviewSurfaceCallback surfaceCallback;
    public GridOption gridOption;
    public final GridManager settings;
    public SurfaceView surfaceView;
    public final ViewGroup container;

    public PreviewHolder(GridManager gridManager, ViewGroup viewGroup) {
        this.settings = gridManager;
        this.container = viewGroup;
    }
}

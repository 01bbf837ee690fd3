/*
 * Keeps a reference to one DraggableGridView so callers can reach it later.
 */
package drag;

import com.welrovan.os14.switchwidget.util.DraggableGridView;

/** Holds the grid whose tiles start shaking once a drag begins. */
public final class DragHolder {

    public final DraggableGridView gridView;

    public DragHolder(DraggableGridView gridView) {
        this.gridView = gridView;
    }
}

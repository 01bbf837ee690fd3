/*
 * Packs a SurfaceView's surface and current size into the bundle that PreviewClient.renderPreview
 * reads.
 */
package preview;

import android.os.Bundle;
import android.view.SurfaceView;

/** The request a preview client draws by: the view's surface and size. */
public final class SurfaceViews {
    private SurfaceViews() {
    }

    public static Bundle createRequestBundle(SurfaceView surfaceView) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("surface", surfaceView.getHolder().getSurface());
        // Width and height are 0 before layout, and the surface may not be valid yet, which
        // renderPreview checks.
        bundle.putInt("width", surfaceView.getWidth());
        bundle.putInt("height", surfaceView.getHeight());
        return bundle;
    }
}

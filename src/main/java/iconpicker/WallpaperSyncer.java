/*
 * Repaints a preview's background from wallpaper colours on the view's own thread. Callers set
 * wallpaperColors and colorsChanged and then call update(), which stores the colours in
 * pendingColors and posts draw(). draw() uses the stored colours and clears both fields, so an
 * extra post that was queued before it runs does nothing.
 */
package iconpicker;

import android.view.View;

/**
 * Keeps the wallpaper section's preview in the wallpaper's colours. ChangeObserver 1 hands it the
 * colours when they change (once the preview has been shown in a window: attached) and drops a
 * draw still pending for older ones; update() queues the draw on the preview's thread.
 */
public final class WallpaperSyncer implements View.OnAttachStateChangeListener {
    public final View preview;
    /** Run once the preview is attached to a window; the section registers its observer there. */
    public final Runnable onAttach;
    public boolean attached;
    public boolean colorsChanged;
    public int[] wallpaperColors;
    public int[] pendingColors;

    public WallpaperSyncer(View preview, Runnable onAttach) {
        this.preview = preview;
        this.onAttach = onAttach;
        preview.addOnAttachStateChangeListener(this);
    }

    public void update() {
        if (colorsChanged && wallpaperColors != null) {
            // The latest call wins: a second update() before draw runs replaces the stored array,
            // and the first posted draw paints that newer array.
            pendingColors = wallpaperColors;
            preview.post(this::draw);
        }
    }

    private void draw() {
        if (pendingColors != null) {
            preview.setBackgroundColor(pendingColors[0]);
            pendingColors = null;
            colorsChanged = false;
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        attached = true;
        onAttach.run();
    }

    // Stays attached while ChangeObserver takes the preview out and puts it back.
    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}

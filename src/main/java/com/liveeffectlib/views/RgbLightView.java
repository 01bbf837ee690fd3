/*
 * Hosts the RGB light band's renderer and draws it every onDraw. setParams passes the notch width
 * and mode straight into the renderer and redraws. Every size change makes the renderer refresh,
 * so it can follow the view's new bounds.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.listeners.RgbLightRenderer;

/** Preview of the RGB light around the edge of the screen. */
public final class RgbLightView extends View {
    private final RgbLightRenderer renderer = new RgbLightRenderer(this);

    public RgbLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RgbLightRenderer getRenderer() {
        return renderer;
    }

    /** The notch the band rounds: its width in dp, and mode 1 to show it (0 hides it). */
    public void setParams(int notchWidth, int notchMode) {
        renderer.notchWidth = notchWidth;
        renderer.notchMode = notchMode;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The renderer is refreshed on every resize, before the next draw.
        renderer.refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas);
    }
}

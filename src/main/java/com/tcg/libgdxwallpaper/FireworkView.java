/*
 * A View that draws its FireworkScene at its own size and asks for another frame after every draw.
 * The scene therefore keeps animating for as long as the view is drawn.
 */
package com.tcg.libgdxwallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** The firework wallpaper's preview: its scene, redrawn every frame. */
public final class FireworkView extends View {
    public final FireworkScene scene = new FireworkScene();

    public FireworkView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        scene.draw(canvas, getWidth(), getHeight());
        // Asking for the next frame inside onDraw keeps the animation running at the display's
        // rate.
        postInvalidateOnAnimation();
    }
}

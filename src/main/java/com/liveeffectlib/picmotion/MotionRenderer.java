/*
 * Turns the picture and arrows of a TextureCoordinateView into a moving image. Each draw asks the
 * animator for t, moves every point of a grid over the picture by the arrows near it, and draws
 * the bitmap warped onto that grid. A null texture or bitmap draws nothing.
 */
package com.liveeffectlib.picmotion;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import motion.MotionAnimator;

/**
 * Draws the picture of the texture view as a mesh whose points near each motion arrow's start
 * flow along the arrow as the clip runs, then jump back at the cycle's end.
 */
public final class MotionRenderer {
    private static final int MESH = 24;
    // Reach of an arrow, as a share of the picture.
    private static final float REACH = 0.2f;
    public final MotionAnimator animator = new MotionAnimator();
    public TextureCoordinateView texture;
    /**
     * Reused every frame: (24 + 1) x (24 + 1) grid points with an x and a y each.
     */
    private final float[] verts = new float[(MESH + 1) * (MESH + 1) * 2];

    public void draw(Canvas canvas, int width, int height) {
        Bitmap bitmap = texture == null ? null : texture.bitmap;
        if (bitmap == null) return;
        float t = animator.update();
        int k = 0;
        for (int y = 0; y <= MESH; y++) {
            for (int x = 0; x <= MESH; x++) {
                float u = x / (float) MESH, v = y / (float) MESH, du = 0, dv = 0;
                for (float[] p : texture.points) {
                    float d2 = (u - p[0]) * (u - p[0]) + (v - p[1]) * (v - p[1]);
                    // Falls from 1 at the arrow's start to 0 at distance 0.2: at 0.1, d2 is 0.01
                    // and the weight is 1 - 0.01 / 0.04 = 0.75.
                    float weight = Math.max(0f, 1f - d2 / (REACH * REACH));
                    // An arrow from (0.3, 0.3) to (0.5, 0.3) at t 0.5 and weight 0.75 moves a
                    // point 0.2 * 0.5 * 0.75 = 0.075 to the right; nearby arrows add up.
                    du += (p[2] - p[0]) * t * weight;
                    dv += (p[3] - p[1]) * t * weight;
                }
                // Scaled to the view's size, so the picture is stretched to fill it.
                verts[k++] = (u + du) * width;
                verts[k++] = (v + dv) * height;
            }
        }
        canvas.drawBitmapMesh(bitmap, MESH, MESH, verts, 0, null, 0, null);
    }
}

/*
 * Draws a firework animation on a Canvas. Each draw paints the background bitmap or black,
 * sometimes adds a burst, and then moves, ages and paints every spark. A spark is a float[] of x,
 * y, velocity x, velocity y, life and colour. It falls under a constant pull and fades until its
 * life runs out, when it is removed. setBackground may be called at any time to change the
 * backdrop.
 */
package com.tcg.libgdxwallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Random;

/**
 * Stand-in for the firework wallpaper's libGDX scene (no engine runs here): bursts of sparks that
 * fly out, fall and fade, over a background picture (or black).
 */
public final class FireworkScene {
    /**
     * Each burst adds this many sparks, and the total is held to about three bursts' worth.
     */
    private static final int SPARKS = 40;
    private final ArrayList<float[]> sparks = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Bitmap background;
    public String backgroundPath;

    /** Shows the picture at path behind the fireworks; keep says it stays for the next start too. */
    public void setBackground(String path, boolean keep) {
        // A null path, or a file that fails to decode, leaves no background, so black is drawn.
        background = path == null ? null : BitmapFactory.decodeFile(path);
        // backgroundPath changes only when keep is true; a temporary background leaves it as it
        // was.
        if (keep) backgroundPath = path;
    }

    /** Moves every spark one frame on and, now and then, fires a new burst. */
    public void draw(Canvas canvas, int width, int height) {
        if (background != null) {
            bounds.set(0, 0, width, height);
            canvas.drawBitmap(background, null, bounds, null);
        } else {
            canvas.drawColor(Color.BLACK);
        }
        // New bursts come with a 1 in 30 chance per frame, about twice a second at 60fps. None are
        // added once there are 120 or more sparks.
        if (sparks.size() < SPARKS * 3 && random.nextInt(30) == 0) burst(width, height);
        // The loop walks backwards, so removing a spark does not skip the next one.
        for (int i = sparks.size() - 1; i >= 0; i--) {
            // x, y, speed x, speed y, life (1 down to 0), colour
            float[] s = sparks.get(i);
            s[0] += s[2];
            s[1] += s[3];
            // Adding 0.05 px per frame to the y speed pulls every spark downward.
            s[3] += 0.05f;
            // Life drops by 0.01 per frame, so a spark lasts about 100 frames.
            s[4] -= 0.01f;
            if (s[4] <= 0) {
                sparks.remove(i);
                continue;
            }
            paint.setColor((int) s[5]);
            // Alpha follows the remaining life: half life is alpha 127.
            paint.setAlpha((int) (255 * s[4]));
            canvas.drawCircle(s[0], s[1], 3, paint);
        }
    }

    private void burst(int width, int height) {
        // Bursts start 20–80% across the width and 20–50% down the height.
        float x = width * (0.2f + 0.6f * random.nextFloat()), y = height * (0.2f + 0.3f * random.nextFloat());
        int color = Color.HSVToColor(new float[]{random.nextInt(360), 0.8f, 1f});
        for (int i = 0; i < SPARKS; i++) {
            // Sparks are spaced evenly around the circle, 9° apart for 40 sparks, and each gets a
            // speed of 2–4 px per frame.
            double angle = 2 * Math.PI * i / SPARKS;
            float speed = 2 + 2 * random.nextFloat();
            sparks.add(new float[]{x, y, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed, 1f, color});
        }
    }
}

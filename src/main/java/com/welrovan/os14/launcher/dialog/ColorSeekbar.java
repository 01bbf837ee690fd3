/*
 * Draws a horizontal gradient bar with a round thumb and turns touches into a colour. The mode is
 * fixed at construction from the view's tag, and position, a fraction from 0 to 1, is the only
 * touch state; both drawing and getColor read it. The hue bar reads the public saturation field,
 * while the brightness bar gets its hue and saturation from setColorToBrightness. Neither setter
 * calls invalidate, so callers have to trigger a redraw themselves.
 */
package com.welrovan.os14.launcher.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour bar of the icon colour sheet. The hue bar (default) runs through the hues at its
 * saturation; the brightness bar (tag "brightness") runs from black to the colour set on it. A touch
 * picks a point and tells the listener its colour.
 */
public final class ColorSeekbar extends View {
    /**
     * Only the hue bar reads this, in onDraw and getColor.
     */
    public float saturation = 1f;
    /**
     * Hue in index 0 and saturation in index 1 for the brightness bar, both set by
     * setColorToBrightness.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private final boolean brightnessBar;
    private float position;
    private ColorPickerHubCallback listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        brightnessBar = "brightness".equals(getTag());
        // The brightness bar starts at full brightness, and the hue bar starts at hue 0.
        position = brightnessBar ? 1f : 0f;
        thumbPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4dp converted to pixels, and onDraw shrinks the thumb radius by the same
        // width so the ring stays inside the bar's height.
        thumbPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnColorSeekbarChangeListener(ColorPickerHubCallback listener) {
        this.listener = listener;
    }

    /** The brightness bar takes the colour's hue and saturation, and its thumb goes to the colour's brightness. */
    public void setColorToBrightness(float[] color) {
        hsv[0] = color[0];
        hsv[1] = color[1];
        // color is read as HSV with its value in 0 to 1 and used directly as the thumb fraction,
        // e.g. a value of 0.6 puts the thumb at 60% of the width.
        position = color[2];
    }

    /** The colour under the thumb. */
    public int getColor() {
        // Hue bar example: position 0.5 gives hue 180 at the current saturation and full value;
        // brightness bar example: position 0.25 gives the stored hue and saturation at value 0.25.
        return brightnessBar ? Color.HSVToColor(new float[]{hsv[0], hsv[1], position})
                : Color.HSVToColor(new float[]{position * 360f, saturation, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int[] colors;
        if (brightnessBar) {
            colors = new int[]{Color.BLACK, Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f})};
        } else {
            colors = new int[7];
            // Seven stops at 0, 60, up to 360 degrees, so both ends show the same hue; the null
            // positions argument spaces the stops evenly.
            for (int i = 0; i < 7; i++) colors[i] = Color.HSVToColor(new float[]{i * 60f, saturation, 1f});
        }
        barPaint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
        // The bar fills the middle half of the height with corner radius h/4, e.g. for h=40 it
        // spans y=10 to 30 with radius 10.
        canvas.drawRoundRect(0, h / 4f, w, h * 3 / 4f, h / 4f, h / 4f, barPaint);
        // The thumb is centred at position times width, so at either end half of it lies past the
        // view's edge.
        canvas.drawCircle(position * w, h / 2f, h / 2f - thumbPaint.getStrokeWidth(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Flooring the width at 1 avoids dividing by zero before layout, and the fraction is
        // clamped, e.g. x=150 on a bar 100 wide gives 1.
        position = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        invalidate();
        // The thumb follows every move, but the listener is told only when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onColorSelected(getColor());
        // Returning true claims the gesture, so the later move and up events keep arriving here.
        return true;
    }
}

/*
 * Draws and edits a colour held as an HSV array plus a separate alpha. Touches change the values
 * and report getColor to listener, while setColor with callback true does the same for code.
 * Because touches keep hue even at zero saturation or brightness, dragging to black and back does
 * not lose it. The alpha bar's parts are cached in public fields and rebuilt in onDraw when null;
 * a touch clears alphaShader so its gradient follows the new colour.
 */
package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour by touch: saturation across and brightness down the square, hue on the bar to
 * its right, and alpha on the bar below when alphaSliderEnabled. The alpha bar's rect, checker
 * pattern and shader are made at the next draw once cleared.
 */
public final class ColorPickerView extends View {
    public boolean alphaSliderEnabled;
    public Rect alphaRect;
    public Bitmap alphaPattern;
    public Shader alphaShader;
    public ColorChangeListener listener;
    /**
     * Starts as full saturation and brightness at hue 0; with alpha 255 the first colour is opaque
     * red.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect square = new Rect(), hueRect = new Rect();
    /**
     * Width of the hue bar and of the gaps, 24 dp in pixels; the square's side is the view width
     * less two of these.
     */
    private final int bar;
    /**
     * The area the current gesture started in; later move events keep editing it even when the
     * finger leaves it.
     */
    private Rect tracking;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = (int) (24 * getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** Shows color; callback says the listener is told too. */
    public void setColor(int color, boolean callback) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        invalidate();
        if (callback && listener != null) listener.setColor(getColor());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // Square plus, when alpha is on, a gap and the alpha bar: width 1000 with bar 72 gives
        // side 856, so height 856 without alpha or 1000 with it.
        setMeasuredDimension(width, width - bar * 2 + (alphaSliderEnabled ? bar * 2 : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = getWidth() - bar * 2;
        square.set(0, 0, side, side);
        hueRect.set(side + bar, 0, getWidth(), side);
        // White to black down the square, multiplied by white to the pure hue across it: the top
        // right is the pure hue and the bottom row is black.
        Shader value = new LinearGradient(0, 0, 0, side, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0, 0, side, 0, Color.WHITE, Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(square, paint);
        int[] hues = new int[7];
        // Hues 360 down to 0 in steps of 60, evenly spaced top to bottom, matching hsv[0] = 360 *
        // (1 - fy) in onTouchEvent.
        for (int i = 0; i < 7; i++) hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        paint.setShader(new LinearGradient(0, 0, 0, side, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);
        if (alphaSliderEnabled) {
            // Made once from the size at that draw; it stays until a caller clears it, for example
            // after a resize.
            if (alphaRect == null) alphaRect = new Rect(0, side + bar, getWidth(), getHeight());
            if (alphaPattern == null) {
                alphaPattern = Bitmap.createBitmap(new int[]{Color.LTGRAY, Color.WHITE, Color.WHITE, Color.LTGRAY}, 2, 2, Bitmap.Config.ARGB_8888);
            }
            if (alphaShader == null) {
                // The gradient ends at the current colour made opaque, so the bar shows it fading
                // to transparent over the checker pattern drawn first.
                alphaShader = new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, Color.TRANSPARENT, getColor() | 0xFF000000, Shader.TileMode.CLAMP);
            }
            paint.setShader(new BitmapShader(alphaPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(alphaRect, paint);
            paint.setShader(alphaShader);
            canvas.drawRect(alphaRect, paint);
            paint.setShader(null);
        }
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The ring sits at saturation across and one minus brightness down: s 0.5 and v 0.75 on a
        // side of 856 put it at 428, 214.
        canvas.drawCircle(hsv[1] * side, (1 - hsv[2]) * side, bar / 4f, paint);
        float hueY = (1 - hsv[0] / 360f) * side;
        canvas.drawLine(hueRect.left, hueY, hueRect.right, hueY, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The square wins over the hue bar, and the alpha bar counts only once onDraw has made
            // its rect and the slider is on.
            tracking = square.contains(x, y) ? square : hueRect.contains(x, y) ? hueRect
                    : alphaRect != null && alphaSliderEnabled && alphaRect.contains(x, y) ? alphaRect : null;
        }
        // Returning false on a down outside every area also ends the gesture for this view.
        if (tracking == null) return false;
        // Clamped to 0..1, so dragging past an edge pins the value at that edge.
        float fx = Math.max(0f, Math.min(1f, (x - tracking.left) / (float) tracking.width()));
        float fy = Math.max(0f, Math.min(1f, (y - tracking.top) / (float) tracking.height()));
        if (tracking == square) {
            hsv[1] = fx;
            hsv[2] = 1 - fy;
        } else if (tracking == hueRect) {
            // Top of the bar is hue 360 and bottom 0.
            hsv[0] = 360f * (1 - fy);
        } else {
            alpha = Math.round(255 * fx);
        }
        // The alpha bar's colour follows the pick.
        alphaShader = null;
        // Redraws so the ring, the hue line and the rebuilt alpha shader follow the new values.
        invalidate();
        if (listener != null) listener.setColor(getColor());
        return true;
    }
}

/*
 * Caches the colour ring in the paint's shader, which only refresh rebuilds, so changes to hue,
 * saturation, value or brightness need refresh before they show. Size and notch fields are read on
 * every draw.
 */
package app.listeners;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemClock;

import com.liveeffectlib.views.RgbLightView;

/**
 * Draws the RGB light: a band of rainbow colour around the edge of its view that turns once every
 * duration ms (0 holds it still). Hue (0-360) shifts the rainbow; saturation, value and brightness
 * (0-100) set its colour and opacity; with sizeEnabled, width and height set the band's thickness
 * and corner radius in dp. With notchMode 1 the band also rounds a notch of notchWidth dp at the
 * top centre, where a camera cuts into the screen.
 */
public final class RgbLightRenderer {
    public int value = 100, brightness = 100, saturation = 100, hue;
    public int width = 12, height = 30;
    public boolean sizeEnabled;
    public int notchWidth = 100, notchMode;
    private int duration = 3000;
    private final RgbLightView view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix rotation = new Matrix();
    private final long startTime = SystemClock.uptimeMillis();

    public RgbLightRenderer(RgbLightView view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
    }

    public RgbLightView getLightView() {
        return view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        refresh();
    }

    /** Rebuilds the colours from the current values and redraws. */
    public void refresh() {
        int[] colors = new int[7];
        // Seven stops 60 degrees apart: hue 30 gives 30, 90, 150, 210, 270, 330 and 30. Brightness
        // 100 gives alpha 255, and 50 gives 127 by integer division.
        for (int i = 0; i < colors.length; i++) {
            // the last stop repeats the first so the ring has no seam
            colors[i] = Color.HSVToColor(brightness * 255 / 100,
                    new float[]{(hue + i * 60) % 360, saturation / 100f, value / 100f});
        }
        // The gradient centre is taken from the view's size at the moment refresh runs.
        paint.setShader(new SweepGradient(view.getWidth() / 2f, view.getHeight() / 2f, colors, null));
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        // The first draw builds the shader if refresh has not yet run.
        if (paint.getShader() == null) refresh();
        float density = view.getResources().getDisplayMetrics().density;
        float stroke = (sizeEnabled ? width : 12) * density;
        float radius = (sizeEnabled ? height : 30) * density;
        paint.setStrokeWidth(stroke);
        // Elapsed time modulo duration gives the angle: 750 ms into a 3000 ms cycle is 90 degrees,
        // and a duration of 0 or less fixes it at 0.
        float angle = duration <= 0 ? 0 : 360f * ((SystemClock.uptimeMillis() - startTime) % duration) / duration;
        rotation.setRotate(angle, view.getWidth() / 2f, view.getHeight() / 2f);
        paint.getShader().setLocalMatrix(rotation);
        RectF rect = new RectF(stroke / 2, stroke / 2, view.getWidth() - stroke / 2, view.getHeight() - stroke / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (notchMode == 1) {
            float half = notchWidth * density / 2, centre = view.getWidth() / 2f;
            // The oval is centred on the top edge and swept clockwise from 0 to 180 degrees, so
            // only its lower half, inside the view, is drawn: 100 dp gives a bow 50 dp deep.
            canvas.drawArc(centre - half, -half, centre + half, half, 0, 180, false, paint);
        }
        // A still ring stops requesting frames and redraws only when invalidated.
        if (duration > 0) view.postInvalidateOnAnimation();
    }
}

/*
 * Stacks a hue wheel above a saturation bar in a vertical layout. Each view turns a touch into hue
 * and saturation and calls the panel's pick. pick always uses full brightness and routes the
 * packed colour through DispatchHolder. Each view reads the other coordinate from the bar's hsv,
 * so a touch on one keeps the value the other last set.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.dispatch.DispatchHolder;

/**
 * A colour panel: a hue hub drawn at the chosen saturation over a bar running from grey to the
 * chosen colour. A touch on the hub picks the hue, on the bar the saturation; DispatchHolder's
 * onColorSelected sets both views and then tells listener.
 */
public final class ColorPickerPanel extends LinearLayout {
    public final Hub colorHubView;
    public final SatBar colorSatView;
    public ColorSelectionListener listener;

    public ColorPickerPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        colorHubView = new Hub(context);
        colorSatView = new SatBar(context);
        // The hub is 240 dp tall, turned into pixels with the display density (density 2 gives 480
        // px); the bar gets a fixed height of 48.
        addView(colorHubView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (240 * getResources().getDisplayMetrics().density)));
        addView(colorSatView, new LayoutParams(LayoutParams.MATCH_PARENT, 48));
    }

    void pick(float hue, float saturation) {
        // Value is fixed at 1, so only fully bright colours are reachable; hue 0 with saturation 1
        // gives opaque red 0xFFFF0000.
        new DispatchHolder(this, 0).onColorSelected(Color.HSVToColor(new float[]{hue, saturation, 1f}));
    }

    /** The hue circle; saturation (0..1) fades its colours towards white. */
    public static final class Hub extends View {
        /**
         * Read only by onDraw; the touch handler takes saturation from the bar instead.
         */
        public float saturation = 1f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Hub(Context context) {
            super(context);
        }

        // The hue is the angle round the centre, as the sweep draws it.
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // atan2 in view coordinates, where y grows downwards, measures clockwise from the
            // right, as SweepGradient lays out its colours. A touch straight below the centre
            // gives 90; one straight above gives -90, which the next line folds to 270.
            double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            ColorPickerPanel panel = (ColorPickerPanel) getParent();
            // The saturation passed on is the bar's hsv[1], so picking a hue keeps the saturation
            // last chosen on the bar.
            panel.pick((float) (angle + 360) % 360, panel.colorSatView.hsv[1]);
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Seven stops 60 degrees apart, with red at both 0 and 360, so the sweep closes
            // without a seam; null positions spread them evenly.
            int[] colors = new int[7];
            for (int i = 0; i < 7; i++) {
                colors[i] = Color.HSVToColor(new float[]{i * 60f, saturation, 1f});
            }
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            paint.setShader(new SweepGradient(cx, cy, colors, null));
            // Radius is half the shorter side, so the circle fits in a view that is wider than
            // tall.
            canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        }
    }

    /** The saturation bar of the colour hsv holds. */
    public static final class SatBar extends View {
        /**
         * Hue, saturation, value; it starts at red, fully saturated and bright.
         */
        public float[] hsv = {0f, 1f, 1f};
        private final Paint paint = new Paint();

        SatBar(Context context) {
            super(context);
        }

        /**
         * The touch's x as a fraction of the width, clamped to 0..1, becomes the saturation: a
         * touch three quarters across gives 0.75, and drags past either end stick at 0 or 1. The
         * hue stays at hsv[0].
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            ((ColorPickerPanel) getParent()).pick(hsv[0], Math.max(0f, Math.min(1f, event.getX() / getWidth())));
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Runs from saturation 0 on the left to 1 on the right, at the current hue and value.
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.HSVToColor(new float[]{hsv[0], 0f, hsv[2]}),
                    Color.HSVToColor(new float[]{hsv[0], 1f, hsv[2]}), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}

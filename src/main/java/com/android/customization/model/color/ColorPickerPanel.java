package com.android.customization.model.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A colour panel: a hue hub drawn at the chosen saturation over a bar running from grey to the
 * chosen colour. DispatchHolder.onColorSelected sets both and then tells listener.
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
        addView(colorHubView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(colorSatView, new LayoutParams(LayoutParams.MATCH_PARENT, 48));
    }

    /** The hue circle; saturation (0..1) fades its colours towards white. */
    public static final class Hub extends View {
        public float saturation = 1f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Hub(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] colors = new int[7];
            for (int i = 0; i < 7; i++) {
                colors[i] = Color.HSVToColor(new float[]{i * 60f, saturation, 1f});
            }
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            paint.setShader(new SweepGradient(cx, cy, colors, null));
            canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        }
    }

    /** The saturation bar of the colour hsv holds. */
    public static final class SatBar extends View {
        public float[] hsv = {0f, 1f, 1f};
        private final Paint paint = new Paint();

        SatBar(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.HSVToColor(new float[]{hsv[0], 0f, hsv[2]}),
                    Color.HSVToColor(new float[]{hsv[0], 1f, hsv[2]}), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}

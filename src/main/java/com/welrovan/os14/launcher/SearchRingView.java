/*
 * A view that draws a white, anti-aliased circle outline, 3 dp thick, centred in its bounds.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The ring a cell layout shows around an item the search page located; RemoveComponentShortcutsRunnable 0 takes it off. */
public final class SearchRingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SearchRingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting the full stroke width from the radius keeps the stroke inside the view: a 48
        // px view at density 2 has a 6 px stroke, a radius of 18 and an outer edge at 21.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth(), paint);
    }
}

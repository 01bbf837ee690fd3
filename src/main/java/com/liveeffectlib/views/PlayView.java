/*
 * Draws the whole play bar on the canvas, all of it scaled from the view's height. It draws a
 * pause mark (two bars) when mode is 1, otherwise a play triangle. Then comes a dim track with a
 * blue fill for progress/maxProgress, and position as seconds to the right. Callers set the public
 * fields and then ask for a redraw.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Play bar of a picture motion: a play/pause mark (mode 1 is playing), the loop's progress out of
 * maxProgress, and the loop's length in seconds (totalDuration ms; position is where it stands).
 */
public final class PlayView extends View {
    public int mode = 1;
    public int progress;
    public int maxProgress = 100;
    public int position;
    public int totalDuration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mark = new Path();

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp is converted to pixels, so the label follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        // The track runs from 1.2 heights in to 1.5 heights before the right edge, which leaves
        // room for the mark and the time. With h=40 and width 400, it spans 48..340.
        float left = h * 1.2f, right = getWidth() - h * 1.5f;
        paint.setColor(0xFFFFFFFF);
        mark.reset();
        if (mode == 1) {
            canvas.drawRect(h * 0.25f, h * 0.25f, h * 0.45f, h * 0.75f, paint);
            canvas.drawRect(h * 0.55f, h * 0.25f, h * 0.75f, h * 0.75f, paint);
        } else {
            mark.moveTo(h * 0.3f, h * 0.2f);
            mark.lineTo(h * 0.8f, h * 0.5f);
            mark.lineTo(h * 0.3f, h * 0.8f);
            mark.close();
            canvas.drawPath(mark, paint);
        }
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(left, h * 0.45f, right, h * 0.55f, paint);
        paint.setColor(0xFF2196F3);
        // A zero or negative maxProgress draws no fill, and progress past the maximum is capped at
        // full. With 30/100 on the 48..340 track, the fill ends at 48 + 292×0.3 = 135.6.
        float done = maxProgress <= 0 ? 0 : Math.min(1f, progress / (float) maxProgress);
        canvas.drawRect(left, h * 0.45f, left + (right - left) * done, h * 0.55f, paint);
        paint.setColor(0xFFFFFFFF);
        // Position is in milliseconds, so 1500 shows as "1.5s".
        canvas.drawText(String.format("%.1fs", position / 1000f), right + h * 0.2f, h * 0.6f, paint);
    }
}

/*
 * A view that paints its own state: a blue bar, full width except while downloading, with centred
 * white text over it. Taps go to ClickDispatcher kind 6 with this view. The state, progress and
 * flag fields are public, so they are set from outside and show at the next draw.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welrovan.os14.launcher.R;

import app.themestore.ui.DownloadButtonListener;

/**
 * The theme screen's action button. state: 0 download, 1 downloading (progress 0..100 filled),
 * 2 apply. flag: 1 while a download runs, 2 once it has ended.
 */
public final class DownLoadButton extends View {
    public DownloadButtonListener downloadListener;
    public int state;
    public int progress;
    public int flag;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        // A tap downloads, unlocks or applies by the state (ClickDispatcher 6).
        setOnClickListener(new app.click.ClickDispatcher(this, 6));
    }

    /** ThemeDownloadTask marks the end of its download with flag 2: from then on the button applies. */
    @Override
    public void postInvalidate() {
        // Only postInvalidate moves state to 2; invalidate called on the UI thread does not check
        // flag.
        if (flag == 2) {
            state = 2;
        }
        super.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFF1E88E5);
        // With progress 40 on a 300 px button the bar fills 120 px; in states 0 and 2 it fills the
        // whole width.
        float filled = state == 1 ? getWidth() * progress / 100f : getWidth();
        canvas.drawRect(0, 0, filled, getHeight(), paint);
        paint.setColor(0xFFFFFFFF);
        String text = state == 1 ? progress + "%"
                : getResources().getString(state == 2 ? R.string.themestore_apply : R.string.themestore_download);
        // The baseline is placed so the span from ascent to descent is centred; ascent is
        // negative, so this moves the baseline half the text height below the middle.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}

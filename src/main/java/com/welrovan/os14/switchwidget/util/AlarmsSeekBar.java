/*
 * Wraps a full-width SeekBar whose range runs from 0 to the alarm stream's maximum index and whose
 * starting position is the current alarm volume, both read once at construction. Changes go to
 * SeekBarHandler with kind 3.
 */
package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.callbacks2.SeekBarHandler;

/** The alarm volume bar, on the alarm stream's own scale. */
public final class AlarmsSeekBar extends FrameLayout {

    public final AudioManager audioManager;
    public final SeekBar seekBar;

    public AlarmsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        seekBar = new SeekBar(context);
        // Positions map one to one onto volume indexes, e.g. a maximum of 7 gives eight positions,
        // 0 to 7.
        seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        seekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 3));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

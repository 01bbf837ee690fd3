/*
 * Wraps a full-width SeekBar whose range and starting position come from the music stream's
 * maximum and current volume, read once at construction. Changes go to
 * ControlCenterSeekBarListener with kind 1.
 */
package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import controlcenter.ControlCenterSeekBarListener;

/** The media volume bar, on the music stream's own scale. */
public final class MediaSeekBar extends FrameLayout {

    public final AudioManager mAudioManager;
    public final SeekBar seekBarVolume;

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        seekBarVolume = new SeekBar(context);
        // Positions map one to one onto volume indexes, e.g. a stream maximum of 15 gives sixteen
        // positions, 0 to 15.
        seekBarVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBarVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBarVolume.setOnSeekBarChangeListener(new ControlCenterSeekBarListener(this, 1));
        addView(seekBarVolume, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

/*
 * Shows a full-width SeekBar on the ring stream's scale, starting at the current ring volume, and
 * writes user drags straight back with setStreamVolume. A SettingsObserver on the main thread
 * watches Settings.System; it is registered on attach and removed on detach, so it only listens
 * while the view is in a window.
 */
package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.android.customization.model.color.SettingsObserver;

/** The ring volume bar, on the ring stream's own scale. */
public final class RingtoneSeekBar extends FrameLayout {

    public final AudioManager audioManager;
    public final SeekBar seekBar;
    // The system keeps stream volumes in its settings: a change there (keys, other apps) moves the bar.
    private final SettingsObserver observer;

    public RingtoneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        seekBar = new SeekBar(context);
        seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves are written, so progress set in code, such as when the observer
                // moves the bar, does not set the volume again.
                if (fromUser) {
                    // Flags 0 show no volume panel and play no sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The main-looper handler delivers changes on the UI thread, where the bar may be updated.
        observer = new SettingsObserver(this, new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // true also matches descendant URIs, so a change to any system setting reaches the
        // observer.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().getContentResolver().unregisterContentObserver(observer);
        super.onDetachedFromWindow();
    }
}

/*
 * Builds the music card's previous, next and play/pause buttons from a layout and turns taps into
 * media key events sent through the system AudioManager. The constructor stores that AudioManager
 * in a static field, so dispatchMediaKey only works once at least one of these views has been
 * built, and does nothing before that.
 */
package musicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.click.ActionClickListener;
import app.click.MediaNextClickListener;
import app.click.MediaPlayClickListener;

import com.welrovan.os14.launcher.R;

/**
 * The music card's transport buttons. Keys go to whichever player holds the media session, as if
 * pressed on a headset.
 */
public final class MusicPlayComponentView extends LinearLayout {

    // Static so the key listeners, which hold no context, can send through it.
    private static AudioManager audioManager;

    public final View playPauseButton;

    public MusicPlayComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is taken from the application context, so the static field keeps no activity alive.
        // Each new view overwrites it.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.music_play_component, this);
        findViewById(R.id.music_previous).setOnClickListener(new MediaPlayClickListener(0));
        findViewById(R.id.music_next).setOnClickListener(new MediaNextClickListener(0));
        playPauseButton = findViewById(R.id.music_play_pause);
        // Sends the key, then shows whether music now plays.
        playPauseButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    /** A press and a release of the key, the pair a player expects. */
    public static void dispatchMediaKey(int keyCode) {
        if (audioManager == null) {
            return;
        }
        // Both events share one timestamp and a repeat count of 0, which gives a single press
        // rather than a held key.
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}

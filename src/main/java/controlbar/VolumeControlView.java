/*
 * Ties the control bar to the music stream volume, converting between the stream's 0..max steps
 * and the bar's 0..100 level.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.media.AudioManager;

/** The music volume bar. */
public final class VolumeControlView extends ControlBarView {

    private final AudioManager audioManager;

    public VolumeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int readLevel() {
        // The max is kept at least 1 to avoid dividing by zero. Volume 7 of 15 reads as 700/15 =
        // 46.
        return 100 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void applyLevel(int level) {
        // Rounds down, so level 50 with max 15 sets step 7. Flag 0 shows no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                level * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }
}

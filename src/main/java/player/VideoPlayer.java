/*
 * Builds a fresh looping MediaPlayer on each start, prepares it asynchronously and starts playback
 * at the current speed once it is ready. release frees the player and clears prepared.
 */
package player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.File;

/** Loops a video file onto a surface with MediaPlayer, at the chosen playback speed. */
public final class VideoPlayer {
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public float speed = 1.0f;

    public void start(File video, Surface surface) {
        // Frees any earlier player first, so at most one exists at a time.
        release();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setLooping(true);
        player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // speed is read only here, so a later change takes effect on the next start.
            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
            mp.start();
        });
        try {
            player.setDataSource(video.getAbsolutePath());
            player.prepareAsync();
        } catch (Exception e) {
            // If the data source can't be set, the player stays unprepared and nothing plays.
            e.printStackTrace();
        }
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }
}

/*
 * Seeks to a millisecond position, landing on the sync frame at or before it.
 */
package support;

import android.media.MediaPlayer;

/** API 26+ seek with a long position; s_2 takes the Int path below 26. */
public final class MediaPlayerCompat {
    public static void seekTo(MediaPlayer player, long position) {
        player.seekTo(position, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }
}

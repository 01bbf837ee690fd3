/*
 * Maps a seek bar's progress to a playback speed for the preview video and saves it once the drag
 * ends. While the bar moves, the speed is stored on the activity and on the player, and it reaches
 * the MediaPlayer only when a prepared one exists. When tracking stops, the player's stored speed
 * is written as JSON to the config file of this listener's video item.
 */
package app.callbacks2;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.VideoItem;

import org.json.JSONException;
import org.json.JSONObject;

import player.VideoPlayer;

public final class PlaybackSpeedListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewActivity activity;
    public final VideoItem item;

    public PlaybackSpeedListener(PreviewActivity previewActivity, VideoItem videoItem) {
        this.activity = previewActivity;
        this.item = videoItem;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreviewActivity previewActivity = this.activity;
        // Linear map of progress to speed at two times progress over 100, e.g. progress 50 gives
        // 1.0f and progress 0 gives 0f.
        previewActivity.playbackSpeed = (progress / 100.0f) * 2.0f;
        if (previewActivity.videoView.getPlayer() != null) {
            VideoPlayer player = this.activity.videoView.getPlayer();
            float speed = this.activity.playbackSpeed;
            player.speed = speed;
            try {
                MediaPlayer mediaPlayer = player.mediaPlayer;
                // Returning here still leaves player.speed set, so onStopTrackingTouch saves the
                // new value even though playback was not changed.
                if (mediaPlayer == null || !player.prepared) {
                    return;
                }
                // setPlaybackParams can throw, e.g. when the player is in a bad state or the speed
                // is unsupported; the catch only logs it.
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(player.speed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.activity.videoView.getPlayer() != null) {
            VideoPlayer player = this.activity.videoView.getPlayer();
            player.getClass();
            JSONObject jSONObject = new JSONObject();
            try {
                // Saves the speed held on the player, which onProgressChanged set, not the
                // activity's copy.
                jSONObject.put("speed", player.speed);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jSONObject.toString();
            // The JSON text, e.g. {"speed":1.0}, goes to the config file keyed by this item's
            // name.
            com.bumptech.glide.e_2.writeText(VideoItem.getConfigFile(this.activity, this.item.name), json);
        }
    }
}

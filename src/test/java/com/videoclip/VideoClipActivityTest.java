/*
 * Checks the video clip screen's range rule, playback and result. A chosen range outside three to
 * thirty seconds is refused with a hint. The player starts at the chosen start and keeps it over a
 * rotation. Done writes the output and finishes with RESULT_OK, while a missing or sizeless source
 * shows a failure toast. Media info and metadata are registered on Robolectric's media shadows
 * before each screen is built. Background work is awaited by sleeping and idling the main looper.
 */
package com.videoclip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import com.welrovan.os14.launcher.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    @Test
    public void aClipOutsideThreeToThirtySecondsIsNotTranscoded() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        // A 1000 to 2000 ms range is one second, below the three-second floor, so Done must show
        // the hint and leave the progress hidden.
        activity.duration = 60000;
        activity.startTime = 1000;
        activity.endTime = 2000;
        activity.findViewById(R.id.clip_done).performClick();
        assertEquals(activity.getString(R.string.clip_length_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.clip_progress).getVisibility());
    }

    @Test
    public void theVideoWallpapersPlayerIsGivenItsVideo() throws Exception {
        File source = File.createTempFile("wallpaper", ".mp4");
        // Registering a 10 s media info for the path lets the shadow player prepare that source;
        // without it the player would not accept the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        com.spx.egl.MPlayerView view = new com.spx.egl.MPlayerView(RuntimeEnvironment.getApplication(), null);
        view.source = new gles.VideoSource(source.getPath());
        view.renderer = new gles.GlVideoRenderer(view.source);
        view.renderer.surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
        // The task around the view is run directly on this thread. Idling the main looper then
        // delivers whatever it posted before the player is checked.
        new com.bumptech.glide.v_2(new app.task2.KindRunnable(10, null, view), 17).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(source.getPath()), shadowOf(view.mediaPlayer).getDataSource());
        assertTrue(view.mediaPlayer.isPlaying());
    }

    @Test
    public void theVideoPlaysFromTheChosenStartAndTheArrowLeaves() throws Exception {
        File source = File.createTempFile("source", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class)
                .putExtra("video_path", source.getPath());
        ActivityController<VideoClipActivity> controller = Robolectric.buildActivity(VideoClipActivity.class, intent).setup();
        VideoClipActivity activity = controller.get();
        // Idling lets the player finish preparing, after which it plays and the bars take the 10 s
        // duration as their maximum and as the end time.
        shadowOf(Looper.getMainLooper()).idle();
        // Prepared, it plays and the bars span it.
        MediaPlayer player = (MediaPlayer) activity.player.c;
        assertTrue(player.isPlaying());
        SeekBar start = activity.findViewById(R.id.clip_start);
        assertEquals(10000, start.getMax());
        assertEquals(10000, activity.endTime);
        start.setProgress(4000);
        // The stop-tracking callback is called by hand, as a finger lift would trigger it. After
        // idling, the player must sit at the bar's 4000 ms.
        shadowOf(start).getOnSeekBarChangeListener().onStopTrackingTouch(start);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, player.getCurrentPosition());
        // A rotation keeps the chosen start and end.
        SeekBar end = activity.findViewById(R.id.clip_end);
        end.setProgress(7000);
        // The controller rebuilds the screen as on a rotation. The new instance must keep start
        // 4000 and end 7000 and seek its new player back to 4000.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, activity.startTime);
        assertEquals(7000, activity.endTime);
        assertEquals(4000, ((MediaPlayer) activity.player.c).getCurrentPosition());
        activity.findViewById(R.id.clip_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Done on the clip screen opened by intent on a 10 s video of source: the output holds the video. */
    private static void assertDoneClips(Intent intent, DataSource source, byte[] video) throws Exception {
        // Duration, frame count, width and height, as the composer reads them.
        int[] keys = {9, 32, 18, 19};
        String[] values = {"10000", "300", "1920", "1080"};
        // The values are registered for the exact data source the screen will read, a path or a
        // content URI.
        for (int i = 0; i < keys.length; i++) ShadowMediaMetadataRetriever.addMetadata(source, keys[i], values[i]);
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
        activity.duration = 10000;
        activity.startTime = 1000;
        // A 1000 to 6000 ms range is five seconds, inside the three-to-thirty-second window, so
        // Done proceeds to the transcode.
        activity.endTime = 6000;
        activity.findViewById(R.id.clip_done).performClick();
        // Polls up to 200 times at 10 ms, about two seconds. Each pass idles the main looper so
        // results posted by the background work get run.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The output file must hold exactly the source's bytes.
        assertArrayEquals(video, Files.readAllBytes(new File(activity.outputPath()).toPath()));
    }

    /** Done on the clip screen opened by intent: it says the clip failed, stops its progress and stays. */
    private static void assertDoneFails(Intent intent) throws Exception {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
        activity.duration = 10000;
        activity.startTime = 1000;
        activity.endTime = 6000;
        activity.findViewById(R.id.clip_done).performClick();
        String failed = activity.getString(R.string.clip_failed);
        // Waits the same two seconds at most, for the failure toast rather than for the screen to
        // finish.
        for (int i = 0; i < 200 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.clip_progress).getVisibility());
        // A failed clip must leave the screen open so another range can be tried.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSourceThatIsGoneSaysTheClipFailed() throws Exception {
        File gone = new File(File.createTempFile("gone", ".mp4").getPath());
        // Only the path is kept; deleting the file leaves the intent naming a source that no
        // longer exists.
        gone.delete();
        assertDoneFails(new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class).putExtra("video_path", gone.getPath()));
    }

    @Test
    public void aSourceWithoutItsSizeSaysTheClipFailed() throws Exception {
        File source = File.createTempFile("sizeless", ".mp4");
        Files.write(source.toPath(), "a video".getBytes());
        // Only the duration key is registered, so the width and height reads find nothing and the
        // clip must fail.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(source.getPath()), 9, "10000");
        assertDoneFails(new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class).putExtra("video_path", source.getPath()));
    }

    @Test
    public void doneTranscodesTheChosenPartAndClosesTheScreen() throws Exception {
        File source = File.createTempFile("source", ".mp4");
        byte[] video = "not really a video".getBytes();
        Files.write(source.toPath(), video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class)
                .putExtra("video_path", source.getPath());
        assertDoneClips(intent, DataSource.toDataSource(source.getPath()), video);
    }

    @Test
    public void aPickedContentUriIsClippedFromTheUri() throws Exception {
        File source = File.createTempFile("picked", ".mp4");
        byte[] video = "a picked video".getBytes();
        Files.write(source.toPath(), video);
        Uri picked = Uri.parse("content://media/external/video/media/8");
        // The content resolver serves the file's bytes for the URI, so the clip can be read
        // through the URI alone with no file path in the intent.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(source));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class).setData(picked);
        assertDoneClips(intent, DataSource.toDataSource(RuntimeEnvironment.getApplication(), picked), video);
    }
}

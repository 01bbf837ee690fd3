/*
 * Lets the user choose which part of a video to keep and how to frame it before a clip is made.
 * onCreate builds the player, wires its prepared callback, and then starts an asynchronous prepare
 * of the intent's data URI, or of the "video_path" extra when there is no URI. The prepared
 * callback sizes both seek bars to the video's length and starts looping playback. From then on
 * the bar listeners keep startTime and endTime equal to the thumbs, and the fit checkbox keeps
 * fitScreen. The done button's listener works from these fields, from binding() and from
 * outputPath.
 */
package com.videoclip;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.s_2;
import com.welrovan.os14.launcher.R;

import com.welrovan.os14.launcher.hide.HideClickListener;

import java.io.File;

import launcher.click.ActionClickListener;

/**
 * Clips a video (extra "video_path", or the intent's data) for a video wallpaper: it plays looping,
 * the bars pick the start (where it plays from once let go) and end (ms), "fit screen" crops it to
 * the screen; the clip is written to files/video_wallpaper/clip.mp4.
 */
public final class VideoClipActivity extends AppCompatActivity {
    /**
     * Taken from the intent's data in onCreate; when it is null the path extra is played instead.
     */
    public Uri videoUri;
    /**
     * Milliseconds, always equal to the start bar's progress because its listener copies it, so it
     * lies within 0..duration.
     */
    public int startTime;
    public int endTime;
    /**
     * Stays zero until the player has prepared; both bars take their maximum from it.
     */
    public int duration;
    public boolean fitScreen = true;
    // Plays the video, looping, on the screen's SurfaceView and seeks it to the chosen start.
    public s_2 player;
    /**
     * Filled in onCreate and read by others only through binding().
     */
    private Binding binding;

    /** The views the clip's transcode shows itself on. */
    public static final class Binding {
        public ProgressBar progressBar;
        public View loadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_clip);
        binding = new Binding();
        binding.progressBar = findViewById(R.id.clip_progress);
        binding.loadingView = findViewById(R.id.clip_loading);
        videoUri = getIntent().getData();
        player = new s_2((SurfaceView) findViewById(R.id.clip_video));
        player.createPlayer();
        MediaPlayer video = (MediaPlayer) player.c;
        SeekBar startBar = findViewById(R.id.clip_start), endBar = findViewById(R.id.clip_end);
        // This runs after the asynchronous prepare below finishes. By then the bar listeners
        // further down are registered, so the setProgress calls here also update startTime and
        // endTime.
        video.setOnPreparedListener(prepared -> {
            duration = prepared.getDuration();
            endTime = duration;
            startBar.setMax(duration);
            endBar.setMax(duration);
            endBar.setProgress(duration);
            // A rotation keeps the chosen part, put back once the bars know the length.
            if (savedInstanceState != null) {
                startBar.setProgress(savedInstanceState.getInt("start_time"));
                endBar.setProgress(savedInstanceState.getInt("end_time"));
                // startTime already holds the restored value here, because the setProgress call
                // above ran the start bar's listener.
                player.seekTo(startTime);
            }
            prepared.setLooping(true);
            prepared.start();
        });
        // With neither a URI nor a path nothing is prepared, so the prepared callback never runs
        // and both bars keep a maximum of 0.
        if (videoUri != null || videoPath() != null) {
            try {
                if (videoUri != null) video.setDataSource(this, videoUri);
                else video.setDataSource(videoPath());
                // Returns at once; the prepared listener above takes over once the source is
                // ready.
                video.prepareAsync();
            } catch (Exception e) {
                // A source that cannot be opened is only logged, and the screen stays up with an
                // empty player.
                e.printStackTrace();
            }
        }
        startBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Every move updates startTime, whether it comes from the user or from
                // setProgress, but the video jumps only when the thumb is released.
                startTime = progress;
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
                player.seekTo(startTime);
            }
        });
        endBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                endTime = progress;
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        ((CompoundButton) findViewById(R.id.clip_fit)).setOnCheckedChangeListener((button, checked) -> fitScreen = checked);
        // Done clips and transcodes the chosen part (HideClickListener 5).
        findViewById(R.id.clip_done).setOnClickListener(new HideClickListener(this, 5));
        // The back arrow leaves (launcher.click.ActionClickListener 4).
        findViewById(R.id.clip_back).setOnClickListener(new ActionClickListener(this, 4));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two times are saved. They are put back in the prepared callback and not here,
        // because a SeekBar clamps progress to its maximum, which is 0 until the duration is
        // known.
        outState.putInt("start_time", startTime);
        outState.putInt("end_time", endTime);
    }

    @Override
    protected void onDestroy() {
        ((MediaPlayer) player.c).release();
        super.onDestroy();
    }

    public Binding binding() {
        return binding;
    }

    /**
     * Read again from the launching intent on each call; null when the extra is absent.
     */
    public String videoPath() {
        return getIntent().getStringExtra("video_path");
    }

    public String outputPath() {
        // The folder sits under the app's private files directory. mkdirs does nothing if it
        // already exists, and its result is not checked. Every call returns the same path.
        File folder = new File(getFilesDir(), "video_wallpaper");
        folder.mkdirs();
        return new File(folder, "clip.mp4").getPath();
    }
}

/*
 * Shows one wallpaper item from the intent and lets the user apply it or edit it. onCreate wires
 * the buttons, keyword chips and parallax bar first, then reads the item, and a missing item
 * closes the screen. Apply and Edit both go through afterReward, which either runs the job at once
 * or leaves it to a reward listener after a rewarded ad. Applying runs setWallpaper on a worker
 * thread and stores the outcome in wallpaperApplied. It then posts TaskRunnable 0, which reads
 * that outcome back through trySetWallpaper. For a video item, the player's speed comes from the
 * item's config file, and the video starts once its surface exists.
 */
package com.liveeffectlib.preview;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.video.VideoView;
import com.liveeffectlib.views.AutoLineBreakLayout;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

import app.callbacks2.PlaybackSpeedListener;
import app.callbacks2.PreviewCallback;
import app.callbacks2.PreviewEditListener;
import app.callbacks2.PreviewImageTarget;
import app.callbacks2.PreviewRewardListener;
import app.callbacks2.PreviewSaveTarget;
import app.callbacks2.SeekBarHandler;
import app.callbacks2.TaskRunnable;
import app.themestore.ui.MultiActionClickListener2;
import ads.RewardListener;
import download.DownloadManager;
import download.DownloadTask;
import prefs.PrefsUtil;

/**
 * Previews a live wallpaper (extra "extra_wallpaper_item"): its thumbnail (one of the store's is
 * saved from its URL), and for a video wallpaper the video itself; "Apply" sets the wallpaper and
 * "Edit" opens the editor, each after a rewarded ad when one is ready; a keyword chip searches.
 */
public final class PreviewActivity extends AppCompatActivity {
    // Read by PreviewActivityRunnable; the layout's version, bumped when it changes.
    public static int sVersion = 1;
    public ImageView previewImage;
    public VideoView videoView;
    public WallpaperItem wallpaperItem;
    /**
     * While true, afterReward skips the ad lookup and runs each job straight away.
     */
    public boolean rewardEarned;
    /**
     * Written by the apply thread before TaskRunnable 0 is posted, so trySetWallpaper reads the
     * result of this attempt.
     */
    public boolean wallpaperApplied;
    /**
     * Read from the item's config file in onCreate; it is 1 when that file is absent or
     * unreadable.
     */
    public float playbackSpeed = 1.0f;
    // Which live wallpaper service shows the applied wallpaper.
    public boolean useGlService;
    // The parallax layers' preview and how strongly they follow the tilt (0..1).
    public LiveEffectGLSurfaceView surfaceView;
    public float parallaxSensitivity = 0.5f;
    private View applyButton;
    private final PreviewCallback callback = new PreviewCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_preview);
        previewImage = findViewById(R.id.preview_image);
        videoView = findViewById(R.id.video_view);
        surfaceView = findViewById(R.id.effect_surface);
        applyButton = findViewById(R.id.apply_button);
        // When no ad is due, applyWallpaper runs directly; otherwise PreviewRewardListener 1 takes
        // over once the reward comes.
        applyButton.setOnClickListener(v -> afterReward(new PreviewRewardListener(this, 1), this::applyWallpaper));
        // One PreviewEditListener serves both the Edit button's reward path and the keyword
        // layout.
        PreviewEditListener editListener = new PreviewEditListener(this);
        // The lambda reads wallpaperItem only when tapped, so wiring it before the item is read
        // further down is fine.
        findViewById(R.id.edit_button).setOnClickListener(v -> afterReward(editListener,
                () -> startActivity(new Intent(this, EditActivity.class).putExtra("extra_wallpaper_item", wallpaperItem))));
        // The store's keywords (its categories), each a chip that searches it (MultiActionClickListener2 2).
        AutoLineBreakLayout keywordLayout = findViewById(R.id.keyword_layout);
        keywordLayout.keywordListener = editListener;
        for (String keyword : SearchActivity.keywordList) {
            TextView chip = new TextView(this);
            chip.setText(keyword);
            // A light chip, finger-sized (its background's size), reads over any picture.
            chip.setTextColor(Color.BLACK);
            chip.setBackgroundResource(R.drawable.tag_background);
            chip.setGravity(Gravity.CENTER);
            chip.setOnClickListener(new MultiActionClickListener2(2, keywordLayout, keyword));
            keywordLayout.addView(chip);
        }
        // The tilt's strength, kept across previews; SeekBarHandler 0 saves it when a drag ends.
        parallaxSensitivity = PrefsUtil.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        // The GL preview starts with the same strength that the bar shows.
        surfaceView.sensitivity = parallaxSensitivity;
        SeekBar parallaxBar = findViewById(R.id.parallax_bar);
        // Sensitivity 0..1 maps to progress 0..100, so the default 0.5 shows as 50.
        parallaxBar.setProgress(Math.round(parallaxSensitivity * 100));
        parallaxBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 0));
        wallpaperItem = getIntent().getParcelableExtra("extra_wallpaper_item");
        // Without an item there is nothing to preview, so the screen closes before the thumbnail
        // or video are touched.
        if (wallpaperItem == null) {
            finish();
            return;
        }
        if (wallpaperItem.thumbnailPath != null) {
            Glide.with(this).asBitmap().load(wallpaperItem.thumbnailPath).into(new PreviewImageTarget(this));
            // One of the store's, not yet saved: its picture is saved as its thumbnail, and it is kept.
            if (!wallpaperItem.isSaved()) {
                Glide.with(this).asBitmap().load(wallpaperItem.thumbnailPath).into(new PreviewSaveTarget(this));
            }
        }
        boolean video = wallpaperItem instanceof VideoItem;
        videoView.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            // A missing or malformed config gives speed 1 through readSpeed.
            playbackSpeed = readSpeed(VideoItem.getConfigFile(this, wallpaperItem.name));
            videoView.getPlayer().speed = playbackSpeed;
            SeekBar speedBar = findViewById(R.id.speed_bar);
            speedBar.setVisibility(View.VISIBLE);
            findViewById(R.id.speed_label).setVisibility(View.VISIBLE);
            // Speed shows at 50 progress per unit: 1.0 gives 50 and 2.0 gives 100.
            speedBar.setProgress(Math.round(playbackSpeed * 50));
            speedBar.setOnSeekBarChangeListener(new PlaybackSpeedListener(this, (VideoItem) wallpaperItem));
            // If the surface is not ready yet, VideoView only keeps the file and starts it when
            // the surface appears.
            videoView.setVideo(VideoItem.getVideoFile(this, wallpaperItem.name));
        }
    }

    /**
     * With a rewarded ad ready and none earned yet, the ad shows and listener does the job once it
     * paid (its reward, whenever it comes, closes it for the listener, as AdClosedCallback does for
     * the set screen); else the job runs now.
     */
    private void afterReward(RewardListener listener, Runnable job) {
        // An earned reward skips the lookup, and a null task from the download manager also means
        // the job runs now.
        DownloadTask task = rewardEarned ? null : DownloadManager.getInstance(this).getTask(this, true);
        if (task == null) {
            job.run();
            return;
        }
        DownloadManager.getInstance(this).showRewardedAd(task, this, new d() {
            @Override
            public void onAdReward() {
                listener.onAdReward();
                // onAdClosed goes through runOnUiThread, so whatever it does to views happens on
                // the main thread.
                runOnUiThread(listener::onAdClosed);
            }
        });
    }

    /** The speed that PlaybackSpeedListener saved in the item's config file, else 1. */
    private static float readSpeed(File config) {
        try {
            // Any failure, such as a missing file, bad JSON or no "speed" key, lands in the catch
            // and yields 1.
            return (float) new JSONObject(new String(Files.readAllBytes(config.toPath()))).getDouble("speed");
        } catch (Exception e) {
            return 1.0f;
        }
    }

    /**
     * Sets the wallpaper off the UI thread, then tells the result through TaskRunnable 0 (its toast,
     * and the app started again while the live service in use runs); the buttons wait until it is done.
     */
    public void applyWallpaper() {
        // Disabling Apply first keeps a second tap from starting another thread while this one
        // runs.
        updateState(false);
        new Thread(() -> {
            // Stored before TaskRunnable 0 is posted; that task reads it through trySetWallpaper.
            wallpaperApplied = setWallpaper();
            runOnUiThread(new TaskRunnable(this, 0));
            // Called on the worker thread right after the UI task is queued, not after that task
            // has run.
            callback.onApplyFinished(true);
        }).start();
    }

    /** TaskRunnable 0's question: whether the wallpaper was set; a failure is said here. */
    public boolean trySetWallpaper() {
        if (!wallpaperApplied) Toast.makeText(this, R.string.live_effect_apply_failed, Toast.LENGTH_SHORT).show();
        return wallpaperApplied;
    }

    /** Sets the preview's picture as the wallpaper; false when there is none or it fails. */
    private boolean setWallpaper() {
        // The picture set is the thumbnail, not the video, and a file that cannot be decoded gives
        // null, which counts as failure.
        Bitmap bitmap = wallpaperItem.thumbnailPath == null ? null : BitmapFactory.decodeFile(wallpaperItem.thumbnailPath);
        if (bitmap == null) return false;
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void updateState(boolean enabled) {
        applyButton.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        // Releases the player here as well, since its surface may outlive the activity's teardown.
        videoView.getPlayer().release();
        super.onDestroy();
    }
}

/*
 * Runs the picture motion editor around a PicMotionBinding. The motion view's renderer reads the
 * picture and arrows from the texture view, which reports finished arrows back through
 * onPointsChanged. A MotionController drives the play bar with the renderer's animator. Both
 * pickers deliver to one callback, and the picture's Uri is carried through onSaveInstanceState
 * for recreation. Clicking the play bar toggles the animator and slides the panel, while onResume
 * and onPause start and stop the progress runnable on the main-thread handler.
 */
package com.liveeffectlib.picmotion;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.window.embedding.f;

import com.bumptech.glide.v_2;

import com.welrovan.os14.launcher.R;

import app.listeners.SeekBarSettingListener;
import app.task2.ModeAnimatorAdapter;
import app.task2.ModeUpdateListener;
import binding.PicMotionBinding;
import motion.MotionAnimator;
import motion.MotionHost;
import motion.PointsListener;
import picmotion.MotionController;
import ui.messages.AnalyticsLogger;

/**
 * Picture motion: arrows drawn on a picture (Picture asks any app for one, Gallery the photo picker;
 * f takes it) make it flow; the speed bar sets the loop's length
 * (20000 ms less its value, saved when let go) and the play bar follows the loop; while it plays
 * the top panel is slid away.
 */
public final class PicMotionActivity extends AppCompatActivity implements PointsListener {
    public PicMotionBinding binding;
    public MotionController motionController;
    /**
     * On the main looper, so the posted runnable may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Steps the play bar every 300 ms.
    public Runnable progressRunnable;
    public Bitmap bitmap;
    public boolean hasChangedBitmap;
    // The picked picture's Uri, kept through a rotation.
    public Uri pictureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_motion);
        binding = new PicMotionBinding(findViewById(android.R.id.content));
        binding.motionView.renderer.texture = binding.mTextureView;
        binding.mTextureView.listener = this;
        MotionAnimator animator = binding.motionView.renderer.animator;
        // Defaults to 10000 ms when nothing is saved; the speed bar below shows 20000 less this,
        // so 15000 shows as 5000.
        animator.speedTime = AnalyticsLogger.getPreferences(this).getInt("pref_pic_motion_speed_time", 10000);
        animator.clip.scale = binding.playView.maxProgress / 0.8f;
        motionController = new MotionController(binding.playView, new MotionHost(this, animator));
        // The play bar follows the loop (v_2's last case, past 21), from onResume.
        progressRunnable = new v_2(this, 22);
        binding.speedBar.setProgress(20000 - animator.speedTime);
        binding.speedBar.setOnSeekBarChangeListener(new SeekBarSettingListener(this, 3));
        // One callback serves both launchers, so a picture taken either way goes through the same
        // handling.
        ActivityResultCallback takePicture = new f(this, 0);
        // Registered in onCreate, since AndroidX requires launchers to be registered before the
        // Activity is started.
        ActivityResultLauncher<String> picture = registerForActivityResult(new ActivityResultContracts.GetContent(), takePicture);
        ActivityResultLauncher<PickVisualMediaRequest> gallery = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), takePicture);
        binding.mSceneBtn.setOnClickListener(v -> picture.launch("image/*"));
        binding.mStyleBtn.setOnClickListener(v -> gallery.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        // A rotation takes the picked picture again (the arrows drawn on it start anew).
        Uri picked = savedInstanceState != null ? savedInstanceState.getParcelable("picture_uri") : null;
        // Calls the callback directly with the saved Uri, as if a picker had just returned it.
        if (picked != null) takePicture.onActivityResult(picked);
        binding.playView.setOnClickListener(v -> {
            binding.playView.mode = binding.playView.mode == 1 ? 0 : 1;
            // Mode 1 is playing. Invalidating the motion view restarts its frame loop, which stops
            // by itself while the animator is not running.
            animator.running = binding.playView.mode == 1;
            binding.playView.invalidate();
            binding.motionView.invalidate();
            // Playing slides the top panel up out of the picture; pausing brings it back.
            float height = binding.topPanel.getMeasuredHeight();
            // The panel's offset is kept as a fraction of its height: height 200 and translation
            // -100 give -0.5, so a slide reversed halfway starts where the panel is. An unmeasured
            // panel starts from 0.
            float from = height > 0 ? binding.topPanel.getTranslationY() / height : 0f;
            ValueAnimator slide = ValueAnimator.ofFloat(from, binding.playView.mode == 1 ? -1f : 0f);
            slide.addUpdateListener(new ModeUpdateListener(this, 2));
            // The play bar shows as the slide starts (ModeAnimatorAdapter 5).
            slide.addListener(new ModeAnimatorAdapter(motionController.motion, 5));
            slide.setDuration(300).start();
        });
    }

    @Override
    public void onPointsChanged() {
        binding.mPreviewView.reset();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves null when nothing was picked, and onCreate then skips the restore.
        outState.putParcelable("picture_uri", pictureUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on each resume and removed in onPause, so the play bar steps only while the
        // screen is in front.
        if (progressRunnable != null) handler.post(progressRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every callback and message on this handler, including the progress
        // runnable.
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Tests the picture-motion editor. The speed bar sets the animator's loop length and the play
 * bar's duration, and the value is saved to preferences only when the touch stops. Pausing brings
 * the top panel back into view. A picture chosen via ACTION_GET_CONTENT loads into the texture
 * view, where a touch gesture adds an arrow. Drawing frames over virtual time moves the play bar,
 * and the picture survives an activity recreate.
 */
package com.liveeffectlib.picmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import motion.MotionAnimator;
import ui.messages.AnalyticsLogger;

@RunWith(RobolectricTestRunner.class)
public class PicMotionActivityTest {

    @Test
    public void speedBarSetsTheLoopAndIsSavedWhenLetGo() {
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        MotionAnimator animator = activity.binding.motionView.renderer.animator;
        // A bar value of 5000 gives a 15000 ms loop, and the play bar gets 80% of it: 12000.
        activity.binding.speedBar.setProgress(5000);
        // A higher bar value gives a shorter loop; the play bar shows 80% of it.
        assertEquals(15000, animator.speedTime);
        assertEquals(12000, activity.binding.playView.totalDuration);
        // Nothing is saved yet; 0 is the default read back.
        assertEquals(0, AnalyticsLogger.getPreferences(activity).getInt("pref_pic_motion_speed_time", 0));
        // Only the stop-tracking callback saves; setProgress alone leaves preferences unchanged.
        shadowOf(activity.binding.speedBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.binding.speedBar);
        // The next visit starts at the saved speed.
        PicMotionActivity next = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        assertEquals(15000, next.binding.motionView.renderer.animator.speedTime);
        assertEquals(5000, next.binding.speedBar.getProgress());
        // Pausing brings the top panel (slid away while playing) back into view.
        next.binding.topPanel.setTranslationY(-100f);
        // The click while playing pauses, so mode becomes 0 and the panel slides back within the
        // idled second.
        next.binding.playView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, next.binding.playView.mode);
        assertEquals(0f, next.binding.topPanel.getTranslationY(), 0.01f);
    }

    @Test
    public void aPickedPictureTakesTheArrows() throws Exception {
        ActivityController<PicMotionActivity> controller = Robolectric.buildActivity(PicMotionActivity.class).setup();
        PicMotionActivity activity = controller.get();
        activity.binding.mSceneBtn.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A temporary PNG, handed back as a file URI like a picker's result.
        File picture = File.createTempFile("scene", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TextureCoordinateView texture = activity.binding.mTextureView;
        assertNotNull(texture.bitmap);
        assertEquals(android.view.View.GONE, activity.binding.mSceneBtn.getVisibility());
        // An arrow drawn on it, from a touch down to where it is let go.
        long now = SystemClock.uptimeMillis();
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 40, 0));
        // DOWN at (10,10), then MOVE and UP at (60,40), give exactly one arrow.
        assertEquals(1, texture.points.size());
        // Playing, the play bar follows the loop drawn: half of a 10 s loop, less its first fifth, of 125.
        Canvas frame = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        activity.binding.motionView.draw(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first draw starts playback and this one, five virtual seconds later, moves it on;
        // the 300 ms idle then lets the posted play bar update run.
        activity.binding.motionView.draw(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // By the comment's figures, 125 × (0.5 − 0.2) = 37.5, which lands on 37.
        assertEquals(37, activity.binding.playView.progress);
        // Gallery asks the photo picker, whose pick goes the same way.
        activity.binding.mStyleBtn.performClick();
        // Only checks that a picker request was started.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        // A rotation keeps the picture to draw on.
        controller.recreate();
        assertNotNull(controller.get().binding.mTextureView.bitmap);
    }
}

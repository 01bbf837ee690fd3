package com.liveeffectlib.picmotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import motion.MotionAnimator;
import ui.messages.AnalyticsLogger;

@RunWith(RobolectricTestRunner.class)
public class PicMotionActivityTest {

    @Test
    public void speedBarSetsTheLoopAndIsSavedWhenLetGo() {
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        MotionAnimator animator = activity.binding.motionView.renderer.animator;
        activity.binding.speedBar.setProgress(5000);
        // A higher bar value gives a shorter loop; the play bar shows 80% of it.
        assertEquals(15000, animator.speedTime);
        assertEquals(12000, activity.binding.playView.totalDuration);
        assertEquals(0, AnalyticsLogger.getPreferences(activity).getInt("pref_pic_motion_speed_time", 0));
        shadowOf(activity.binding.speedBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.binding.speedBar);
        // The next visit starts at the saved speed.
        PicMotionActivity next = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        assertEquals(15000, next.binding.motionView.renderer.animator.speedTime);
        assertEquals(5000, next.binding.speedBar.getProgress());
        // Pausing brings the top panel (slid away while playing) back into view.
        next.binding.topPanel.setTranslationY(-100f);
        next.binding.playView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, next.binding.playView.mode);
        assertEquals(0f, next.binding.topPanel.getTranslationY(), 0.01f);
    }
}

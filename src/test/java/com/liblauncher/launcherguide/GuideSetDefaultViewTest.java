/*
 * Plays the set-default guide animation on Robolectric's paused main looper, advancing virtual
 * time with idleFor, and checks where the screen, finger and hand views end up. The view tests
 * start guideAnimator directly. The activity test checks four things: the card fades in, the guide
 * leaves the hardware layer after the fade, the repeat count drops between runs, and a tap outside
 * the card finishes the activity.
 */
package com.liblauncher.launcherguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideSetDefaultViewTest {

    @Test
    public void theHandComesInTheScreenSlidesToTheLauncherSetAsDefaultAndTheHandTapsLetsGoAndTapsAgain() {
        GuideSetDefaultView view = new GuideSetDefaultView(RuntimeEnvironment.getApplication(), null);
        // 60 dp in pixels; at density 1 the screen slides by 60 px.
        float slide = 60 * view.getResources().getDisplayMetrics().density;
        view.guideAnimator.start();
        // Two seconds of virtual time cover one full run of the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(slide, view.screenView.getTranslationY(), 0.01f);
        // Where the slide left it, then moved on as far down as across.
        assertTrue(view.fingerView.getTranslationX() > 0);
        // The finger's y is half the slide plus its x; with a slide of 60 and an x of 1, y is 31.
        assertEquals(slide / 2 + view.fingerView.getTranslationX(), view.fingerView.getTranslationY(), 0.01f);
        assertEquals(R.drawable.guide_screen_default, shadowOf(view.screenView.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.guide_hand_released, shadowOf(view.handView.getBackground()).getCreatedFromResId());
        assertEquals(1f, view.fingerView.getScaleX(), 0.01f);
    }

    @Test
    public void theHandMovesOnByTheMovesValueInEveryRun() {
        GuideSetDefaultView view = new GuideSetDefaultView(RuntimeEnvironment.getApplication(), null);
        float dp = view.getResources().getDisplayMetrics().density;
        for (int run = 0; run < 2; run++) {
            view.guideAnimator.start();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // After every run x equals one dp, so a replay starts the move over rather than adding
            // to the last position.
            assertEquals(dp, view.fingerView.getTranslationX(), 0.01f);
        }
    }

    @Test
    public void theGuideCardComesUpAndReplaysUntilNoRepeatIsLeft() {
        GuideSetDefaultActivity activity = Robolectric.buildActivity(GuideSetDefaultActivity.class).setup().get();
        // Alpha is 0 right after setup and reaches 1 after a second of idle.
        assertEquals(0f, activity.guideContainer.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, activity.guideContainer.getAlpha(), 0f);
        // Its fade done, the guide is off the hardware layer.
        assertEquals(android.view.View.LAYER_TYPE_NONE, activity.guideView.getLayerType());
        // One repeat remains after the first run; the next replay uses it up.
        assertEquals(1, activity.guideView.repeatCount);
        // A second after the first run ends, it plays again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, activity.guideView.repeatCount);
        ((android.view.View) activity.guideContainer.getParent()).performClick();
        assertTrue(activity.isFinishing());
    }
}

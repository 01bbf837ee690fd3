package com.videoclip;

import static org.junit.Assert.assertEquals;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    @Test
    public void aClipOutsideThreeToThirtySecondsIsNotTranscoded() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        activity.duration = 60000;
        activity.startTime = 1000;
        activity.endTime = 2000;
        activity.findViewById(R.id.clip_done).performClick();
        assertEquals(activity.getString(R.string.clip_length_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.clip_progress).getVisibility());
    }
}

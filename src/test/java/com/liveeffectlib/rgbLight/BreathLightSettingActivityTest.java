package com.liveeffectlib.rgbLight;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreathLightSettingActivityTest {

    @Test
    public void sizeBarScalesTheBandAndIgnoresTenOrLess() {
        BreathLightSettingActivity activity = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        SeekBar size = activity.findViewById(R.id.size_bar);
        assertEquals(100, size.getProgress());
        size.setProgress(55);
        assertEquals(0.55f, activity.effectView.getEffect().scaleRatio, 0.001f);
        size.setProgress(10);
        assertEquals(0.55f, activity.effectRatio, 0.001f);
        assertEquals(0.55f, activity.effectView.getEffect().scaleRatio, 0.001f);
    }
}

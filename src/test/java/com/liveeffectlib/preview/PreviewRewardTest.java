package com.liveeffectlib.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callbacks2.PreviewEditListener;
import app.callbacks2.PreviewRewardListener;

/** The rewarded-ad rules: only an ad that earned its reward unlocks, and only once it closes. */
@RunWith(RobolectricTestRunner.class)
public class PreviewRewardTest {

    private PreviewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("extra_wallpaper_item", new WallpaperItem("aurora"));
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void editorOpensOnlyAfterARewardedAdCloses() {
        PreviewActivity activity = open();
        PreviewEditListener listener = new PreviewEditListener(activity);
        listener.onAdClosed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        listener.onAdReward();
        listener.onAdClosed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("aurora", ((WallpaperItem) started.getParcelableExtra("extra_wallpaper_item")).name);
    }

    @Test
    public void closingAnUnrewardedAdAppliesNothing() {
        PreviewActivity activity = open();
        new PreviewRewardListener(activity, 1).onAdClosed();
        // Apply would disable the button until the wallpaper is set.
        assertFalse(activity.rewardEarned);
        assertTrue(activity.findViewById(R.id.apply_button).isEnabled());
        PreviewRewardListener listener = new PreviewRewardListener(activity, 1);
        listener.onAdReward();
        listener.onAdClosed();
        assertFalse(activity.findViewById(R.id.apply_button).isEnabled());
    }
}

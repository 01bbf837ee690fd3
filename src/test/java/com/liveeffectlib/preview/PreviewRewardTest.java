/*
 * Robolectric tests of the rewarded-ad gate in front of PreviewActivity's Edit and Apply buttons.
 * RewardedAd.next is static and chooses the ad the activity gets next. As these tests use it, its
 * boolean says whether showing the ad pays. A click under an unpaid ad must start nothing and set
 * no wallpaper. A paid ad, or a reward arriving later through the shared ad source, lets the
 * pending action go on. rewardEarned then keeps both buttons open.
 */
package com.liveeffectlib.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.MainLooperWait.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import app.billing.PurchaseResponseListener;
import download.DownloadManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** With a rewarded ad ready, Edit and Apply wait for it, and only an ad that paid unlocks them. */
@RunWith(RobolectricTestRunner.class)
public class PreviewRewardTest {

    /**
     * The temp PNG gives the item a readable thumbnail, so a paid Apply can reach the success
     * toast.
     */
    private PreviewActivity open() throws Exception {
        File picture = File.createTempFile("aurora", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperItem item = new WallpaperItem("aurora");
        item.thumbnailPath = picture.getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("extra_wallpaper_item", item);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @After
    public void noAd() {
        // next is static and outlives the test; clearing it keeps one test's ad from gating the
        // next test's clicks.
        RewardedAd.next = null;
    }

    @Test
    public void editOpensTheEditorOnlyAfterAnAdThatPaid() throws Exception {
        PreviewActivity activity = open();
        RewardedAd.next = new RewardedAd(false);
        activity.findViewById(R.id.edit_button).performClick();
        // With the unpaid ad, the click ends with nothing started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        RewardedAd.next = new RewardedAd(true);
        activity.findViewById(R.id.edit_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The paid ad lets the same click go through, and the editor gets the previewed item by
        // name.
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("aurora", ((WallpaperItem) started.getParcelableExtra("extra_wallpaper_item")).name);
    }

    @Test
    public void aRewardThatComesOnceTheAdHasShownStillOpensTheEditor() throws Exception {
        PreviewActivity activity = open();
        RewardedAd.next = new RewardedAd(false);
        activity.findViewById(R.id.edit_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A real ad pays later, once watched: the listener it was shown with hears it then.
        new PurchaseResponseListener(DownloadManager.shared.adSource).onUserEarnedReward(null);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyWaitsForAnAdThatPaid() throws Exception {
        PreviewActivity activity = open();
        RewardedAd.next = new RewardedAd(false);
        activity.findViewById(R.id.apply_button).performClick();
        // Apply would hold the button while it sets the wallpaper, and say so.
        assertFalse(activity.rewardEarned);
        // The button still enabled and no toast show the unpaid click never started the apply.
        assertTrue(activity.findViewById(R.id.apply_button).isEnabled());
        assertNull(ShadowToast.getLatestToast());
        RewardedAd.next = new RewardedAd(true);
        activity.findViewById(R.id.apply_button).performClick();
        // The wallpaper is set off the main thread, so the test waits for the toast instead of
        // checking straight away.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        // Once paid, Edit needs no second ad.
        activity.findViewById(R.id.edit_button).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

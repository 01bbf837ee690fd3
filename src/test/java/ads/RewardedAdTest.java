/*
 * Robolectric tests of the download button on a prime theme's page, with the rewarded ad
 * controlled by the static RewardedAd.next: each test builds a ThemeDownloadActivity from a
 * ThemeItem passed in the theme_data extra and checks whether a click offers the ad, opens the
 * prime screen or unlocks the theme.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.themestore.ui.WallpaperHintDialog;
import download.DownloadManager;
import model.ThemeItem;

/** A prime theme's download button: only a rewarded ad watched to its reward unlocks the theme. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    @After
    public void noAd() {
        // RewardedAd.next and the shared download task's state are static and would leak into the
        // next test, so both are reset.
        RewardedAd.next = null;
        DownloadManager.shared.task.setState(DownloadManager.IDLE);
    }

    private static void watch(ThemeDownloadActivity activity) {
        // The ad used is whatever RewardedAd.next holds at this moment.
        activity.downloadButton.performClick();
        WallpaperHintDialog hint = (WallpaperHintDialog) ShadowDialog.getLatestDialog();
        // Closing the hint is what plays the ad here; the dialog must be gone afterwards.
        hint.closeButton.performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void theAdLoadedWhileTheStoreOpensIsOfferedByAPrimeThemesDownload() {
        RewardedAd.next = new RewardedAd(true);
        Robolectric.buildActivity(KKStoreTabHostActivity.class).setup();
        // Idling runs the store's posted work, so the ad is taken up before next is cleared below.
        shadowOf(Looper.getMainLooper()).idle();
        // No ad fills a later load.
        RewardedAd.next = null;
        ThemeItem gold = new ThemeItem();
        gold.name = "Gold";
        gold.isPrime = true;
        ThemeDownloadActivity activity = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent().putExtra("theme_data", gold)).setup().get();
        // With an ad already in hand, the click shows the hint dialog and starts no other
        // activity.
        activity.downloadButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WallpaperHintDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRewardedAdWatchedToItsRewardUnlocksAPrimeTheme() {
        ThemeItem gold = new ThemeItem();
        gold.name = "Gold";
        gold.isPrime = true;
        ThemeDownloadActivity activity = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent().putExtra("theme_data", gold)).setup().get();
        // No ad was loaded, so the click falls back to starting the prime screen by its action.
        activity.downloadButton.performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(activity).getNextStartedActivity().getAction());

        // An ad built with false ends without its reward, leaving the theme locked; the next watch
        // uses one built with true, which unlocks it.
        RewardedAd.next = new RewardedAd(false);
        watch(activity);
        assertFalse(activity.unlocked);

        RewardedAd.next = new RewardedAd(true);
        watch(activity);
        assertTrue(activity.unlocked);
    }
}

/*
 * Robolectric tests of the home screen's interstitial ad, steered through static fields on
 * IronSource: interstitialReady marks an ad as ready, and the counters record shows and loads
 * across activity lifecycles and the remove-ad preference.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.ironsource.mediationsdk.IronSource;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdListenerTest {
    @Before
    public void noAdYet() {
        // These static fields outlive a single test, so each test starts with no ready ad and no
        // shows; interstitialLoads is not reset, so tests compare against its value at their
        // start.
        IronSource.interstitialReady = false;
        IronSource.interstitialShows = 0;
    }

    @Test
    public void theHomeScreenShowsOnlyAReadyInterstitialAndLoadsTheNextWhenItCloses() {
        int loads = IronSource.interstitialLoads;
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        // Nothing is ready during setup, so no ad is shown.
        assertEquals(0, IronSource.interstitialShows);

        IronSource.interstitialReady = true;
        // Pausing and resuming gives the activity another chance to show the now-ready ad; one
        // show and one more load are expected.
        home.pause().resume();
        assertEquals(1, IronSource.interstitialShows);
        assertEquals(loads + 1, IronSource.interstitialLoads);
    }

    @Test
    public void theRemoveAdPurchaseTurnsInterstitialsOffAtTheNextStart() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_remove_ad", true).commit();
        // onCreate is called again by hand so the application reads the preference written just
        // above.
        app.onCreate();
        IronSource.interstitialReady = true;
        Robolectric.buildActivity(Launcher.class).setup();
        assertEquals(0, IronSource.interstitialShows);
    }
}

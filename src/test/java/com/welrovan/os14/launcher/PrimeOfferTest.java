/*
 * Robolectric tests of LauncherApplication.showPrimeRateDialog, called with a plain Activity as
 * the caller. The method returns true and starts UpgradePrimeDialogActivity only when neither the
 * opt-out flag in launcher_extra_pre_name nor is_prime_user in the default preferences is set, and
 * only on the first call in a run.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The theme store asks showPrimeRateDialog before opening an item: the prime offer's rules. */
@RunWith(RobolectricTestRunner.class)
public class PrimeOfferTest {
    /**
     * A fresh activity and its application are built for each test; the application is the object
     * under test.
     */
    private final Activity store = Robolectric.buildActivity(Activity.class).setup().get();
    private final LauncherApplication app = (LauncherApplication) store.getApplication();

    @Test
    public void aUserWithoutPrimeIsOfferedItOnceARun() {
        assertTrue(app.showPrimeRateDialog(store));
        assertEquals("com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity",
                shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        // A second call in the same run is refused and starts nothing.
        assertFalse(app.showPrimeRateDialog(store));
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void primeUsersAndThoseWhoOptedOutAreNotOfferedIt() {
        app.getSharedPreferences("launcher_extra_pre_name", Context.MODE_PRIVATE).edit().putBoolean("no_show_popup_prime", true).commit();
        assertFalse(app.showPrimeRateDialog(store));
        // The opt-out is cleared before the prime flag is set, so each refusal is tested on its
        // own.
        app.getSharedPreferences("launcher_extra_pre_name", Context.MODE_PRIVATE).edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_prime_user", true).commit();
        assertFalse(app.showPrimeRateDialog(store));
        assertNull(shadowOf(store).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of buying prime on the prime features screen and on the upgrade offer. Setup
 * registers the Play Store package with a launcher activity and a billing service that binds to a
 * plain Binder, makes a fresh RSA key pair whose public half goes into g.publicKey as Base64,
 * empties a_2.owned and builds the screen. Each test then taps a buy button, supplies purchase
 * JSON signed with the private key, either through a_2.owned and a resume or through the purchases
 * listener, and checks prime status, toasts and the loading view.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.n_2;
import com.ironsource.mediationsdk.IronSource;
import com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity;
import com.welrovan.os14.launcher.ABCPrimeFeaturesPrefActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.theme.store.RippleView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The prime screen's purchase through the stand-in store: it ends unpaid; a test's own purchase obeys the rules. */
@RunWith(RobolectricTestRunner.class)
public class PrimePurchaseTest {
    /**
     * Package name of the Play Store; every component registered in setup lives in it, so removing
     * the package undoes them all.
     */
    private static final String STORE = "com.android.vending";
    /**
     * Made fresh for each test; purchase() signs with its private half.
     */
    private KeyPair keys;
    private ActivityController<ABCPrimeFeaturesPrefActivity> screen;

    /** Google Play is installed: its launcher activity and its billing service, which binds. */
    @Before
    public void installStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(STORE, STORE + ".Main");
        // A MAIN/LAUNCHER filter on this activity is what makes the store package show up as a
        // launchable app.
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        ComponentName service = new ComponentName(STORE, STORE + ".billing.InAppBillingService");
        pm.addServiceIfNotPresent(service);
        // The service answers the billing BIND action, and binding to it connects to a plain
        // Binder.
        pm.addIntentFilterForService(service, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new Binder());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // getEncoded gives the X.509 form of the public key; NO_WRAP keeps the Base64 on one line.
        com.bumptech.glide.g.publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // a_2.owned is static and outlives the test, so it is emptied before the screen is built
        // and reads it.
        a_2.owned.clear();
        screen = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup();
        // Idling lets the billing connection set up at launch finish before a test begins, so
        // mBillingManager.ready already holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void forgetKey() {
        com.bumptech.glide.g.publicKey = "";
        // Emptied again so purchases added by this test cannot reach screens built by later tests.
        a_2.owned.clear();
    }

    private a_2 client() {
        // Read on each call, so a test always sees the screen's current client.
        return screen.get().mBillingManager.billingClient;
    }

    private void buy() {
        RippleView button = screen.get().findViewById(R.id.prime_buy);
        // The click is handled only after the ripple animation, hence the idle that follows.
        button.performClick();
        // The purchase starts once the button's ripple has ended.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The store answers the purchases it owns again, as when the screen is back from its sheet. */
    private void backFromSheet() {
        // Pausing and resuming runs the screen's resume work; the idle then delivers the answers
        // that work posted.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private n_2 purchase(String product, boolean acknowledged, boolean signed) throws Exception {
        // The token is "token-" plus the product id, which
        // aNewPurchaseIsAcknowledgedBeforeItUnlocks expects back in acknowledged.
        String json = new JSONObject().put("productId", product).put("purchaseToken", "token-" + product)
                .put("purchaseState", 0).put("acknowledged", acknowledged).toString();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        // An unsigned purchase signs the JSON plus a trailing space: the signature is well formed
        // but covers other bytes, so it fails to verify against the JSON that is sent.
        signer.update((signed ? json : json + " ").getBytes(StandardCharsets.UTF_8));
        // n_2 gets the unaltered JSON together with the Base64 signature.
        return new n_2(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }

    @Test
    public void theFlowForPrimeStartsAndEndsUnpaid() {
        // ready already holds from setup's idle alone, before any tap.
        assertTrue(screen.get().mBillingManager.ready);
        buy();
        // The one product handed to the launch must be os14_prime_all.
        c_2 product = (c_2) client().launched.b.get(0);
        assertEquals("os14_prime_all", product.productDetails.c);
        // The loading view shows while the flow runs, and after ten seconds with no result the
        // screen hides it on its own.
        assertEquals(View.VISIBLE, screen.get().loadingView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, screen.get().loadingView.getVisibility());

        // Resuming with nothing owned counts as a failed purchase: prime stays locked and the fail
        // toast shows.
        backFromSheet();
        assertFalse(AppUtil.isPrimeUser(screen.get()));
        assertEquals(screen.get().getString(R.string.prime_purchase_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVerifiedAcknowledgedPurchaseUnlocksPrime() throws Exception {
        buy();
        // Added after the tap as if bought in the sheet; being signed and already acknowledged, it
        // unlocks prime on resume and disables the buy button.
        a_2.owned.add(purchase("os14_prime_all", true, true));
        backFromSheet();
        assertTrue(AppUtil.isPrimeUser(screen.get()));
        assertEquals(screen.get().getString(R.string.prime_purchase_success), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.get().findViewById(R.id.prime_buy).isEnabled());
    }

    @Test
    public void aNewPurchaseIsAcknowledgedBeforeItUnlocks() throws Exception {
        buy();
        // This purchase is delivered through the listener, not by a resume, and is not yet
        // acknowledged.
        client().purchasesListener.onPurchasesUpdated(e0_2.k, Collections.singletonList(purchase("os14_prime_all", false, true)));
        // The acknowledgement completes on another thread, so the test polls up to 200 times at 10
        // ms, about two seconds, without idling the main looper.
        for (int i = 0; i < 200 && client().acknowledged.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(Collections.singleton("token-os14_prime_all"), client().acknowledged);
        // Prime stays locked right after the acknowledgement is sent.
        assertFalse(AppUtil.isPrimeUser(screen.get()));
    }

    @Test
    public void aPurchaseWhoseSignatureFailsIsDroppedUnacknowledged() throws Exception {
        buy();
        // Unsigned and unacknowledged, it is kept out of the manager's purchases and is never
        // acknowledged.
        a_2.owned.add(purchase("os14_prime_all", false, false));
        backFromSheet();
        assertTrue(screen.get().mBillingManager.purchases.isEmpty());
        assertTrue(client().acknowledged.isEmpty());
        assertFalse(AppUtil.isPrimeUser(screen.get()));
    }

    @Test
    public void aFlowThatCannotStartIsBroadcastAsFailed() {
        // The store's billing service drops after the screen connected.
        client().h.onServiceDisconnected(null);
        // With the service gone, the tap reaches no launch; the screen hides the loading view and
        // shows the fail toast.
        buy();
        assertNull(client().launched);
        assertEquals(View.GONE, screen.get().loadingView.getVisibility());
        assertEquals(screen.get().getString(R.string.prime_purchase_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpgradeOffersFlowThatCannotStartIsToldToo() {
        UpgradePrimeDialogActivity offer = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        offer.billingHelper.billingClient.h.onServiceDisconnected(null);
        // Toasts from setting up the offer are cleared, so the toast checked below can only come
        // from the tap.
        ShadowToast.reset();
        offer.findViewById(R.id.prime_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(offer.billingHelper.billingClient.launched);
        assertEquals(offer.getString(R.string.prime_purchase_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePlayStoreNoPurchaseStarts() {
        // Removing the package drops the activity and service registered in setup as well.
        shadowOf(screen.get().getPackageManager()).removePackage(STORE);
        buy();
        assertNull(client().launched);
        assertEquals(screen.get().getString(R.string.no_play_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRemoveAdPurchaseTurnsAdsOffButDoesNotUnlockPrime() throws Exception {
        buy();
        a_2.owned.add(purchase("os14_prime_remove_ad", true, true));
        backFromSheet();
        // The remove-ad product only sets is_remove_ad in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen.get()).getBoolean("is_remove_ad", false));
        assertFalse(AppUtil.isPrimeUser(screen.get()));
        // Back on the home screen in the same run, a ready interstitial is no longer shown.
        int shows = IronSource.interstitialShows;
        IronSource.interstitialReady = true;
        Robolectric.buildActivity(com.welrovan.os14.launcher.Launcher.class).setup();
        // Cleared straight away so the ready flag does not carry into later tests.
        IronSource.interstitialReady = false;
        assertEquals(shows, IronSource.interstitialShows);
    }

    @Test
    public void theUpgradeOfferBuysPrimeKeepsTheOptOutAndClosesOncePrime() throws Exception {
        ActivityController<UpgradePrimeDialogActivity> offer = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking the box before buying stores no_show_popup_prime in launcher_extra_pre_name, as
        // asserted below.
        offer.get().noShowCheckBox.setChecked(true);
        offer.get().findViewById(R.id.prime_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        c_2 product = (c_2) offer.get().billingHelper.billingClient.launched.b.get(0);
        assertEquals("os14_prime_all", product.productDetails.c);
        assertTrue(offer.get().getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
        // The offer stays open while the purchase is still pending.
        assertFalse(offer.get().isFinishing());

        a_2.owned.add(purchase("os14_prime_all", true, true));
        // On resume with prime owned, the offer finishes itself.
        offer.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.get().isFinishing());
    }
}

/*
 * Shows the prime offer, wires its buy button through ClickDispatcher kind 10, and opens a billing
 * connection with this activity as its callback. On each resume with a ready manager the owned
 * purchases are re-queried. Every purchases update then checks prime status on the main thread and
 * closes the offer once the user is prime. The receiver and the billing connection are released in
 * onDestroy.
 */
package com.welrovan.os14.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.billing.PurchaseFailReceiver;
import app.click.ClickDispatcher;

import com.welrovan.os14.launcher.R;

import java.util.List;

/**
 * The prime offer shown over the theme store (LauncherApplication.showPrimeRateDialog): its button
 * buys "os14_prime_all" (ClickDispatcher kind 10), and "don't show again" ends the offers. A flow
 * that cannot start is toasted, as on the prime screen.
 */
public final class UpgradePrimeDialogActivity extends Activity implements BillingCallback {
    public CheckBox noShowCheckBox;
    public BillingManager billingHelper;
    private PurchaseFailReceiver failReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_prime_dialog);
        noShowCheckBox = findViewById(R.id.prime_no_show);
        findViewById(R.id.prime_upgrade).setOnClickListener(new ClickDispatcher(this, 10));
        // The fail receiver and the billing manager are both tied to this activity.
        failReceiver = new PurchaseFailReceiver(this, null);
        billingHelper = new BillingManager(this, this);
        // With this set, the manager shows the prime toast once the purchase is unlocked.
        billingHelper.showPrimeToast = true;
    }

    /** Back from the store's sheet the owned purchases are asked for again, to unlock what was bought. */
    @Override
    protected void onResume() {
        super.onResume();
        // The query is skipped until the manager reports itself ready.
        if (billingHelper.ready) {
            new com.bumptech.glide.v_2(billingHelper, 8).run();
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    /**
     * The manager reports the purchases it keeps, then unlocks and toasts the prime one: once that
     * has run, a prime user's offer is done.
     */
    @Override
    public void onPurchasesUpdated(List purchases) {
        // Posted through the checkbox, so the prime check and finish run on the main thread
        // whatever thread reports the update.
        noShowCheckBox.post(() -> {
            if (com.welrovan.os14.launcher.util.AppUtil.isPrimeUser(this)) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver and the billing connection are released before the activity goes.
        unregisterReceiver(failReceiver);
        billingHelper.endConnection();
        super.onDestroy();
    }
}

/*
 * Three paths drive the screen. Creation wires the button, the failure receiver and the billing
 * manager, and sets the button by prime status. Resume asks for owned purchases again once the
 * manager is ready. A purchase report hides the loading view and re-reads prime status after the
 * callback returns.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.billing.PurchaseFailReceiver;

import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.theme.store.RippleView;

import java.util.List;

/**
 * The prime screen (action "com.welrovan.PrimeActivity"): what prime unlocks and its purchase
 * button. Its billing manager connects on creation; the button buys "os14_prime_all" through
 * PrimeCheckRunnable. The manager verifies and acknowledges what the store reports, and unlocks
 * and toasts the acknowledged purchases when they are asked for again.
 */
public final class ABCPrimeFeaturesPrefActivity extends Activity implements BillingCallback {
    public BillingManager mBillingManager;
    public View loadingView;
    private RippleView buyButton;
    private PurchaseFailReceiver failReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_sub_section);
        loadingView = findViewById(R.id.prime_loading);
        buyButton = findViewById(R.id.prime_buy);
        buyButton.setOnRippleCompleteListener(new Launcher$90(this));
        // The receiver gets a runnable that hides the spinner; onDestroy unregisters it.
        failReceiver = new PurchaseFailReceiver(this, () -> loadingView.setVisibility(View.GONE));
        mBillingManager = new BillingManager(this, this);
        // The button is disabled for a prime user, so a second purchase cannot be started from
        // here.
        updatePrimeState();
    }

    /** A purchase is starting: the manager toasts its outcome, and the screen shows it is busy. */
    public static void handlePurchaseStart(ABCPrimeFeaturesPrefActivity activity) {
        activity.mBillingManager.showPrimeToast = true;
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    private void updatePrimeState() {
        buyButton.setEnabled(!AppUtil.isPrimeUser(this));
    }

    /**
     * Back from the store's sheet the owned purchases are asked for again; a purchase the manager
     * has acknowledged by then is unlocked and toasted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Before the billing connection is ready the query is skipped, so the first resume after
        // creation does nothing.
        if (mBillingManager.ready) {
            new com.bumptech.glide.v_2(mBillingManager, 8).run();
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchasesUpdated(List purchases) {
        // Hides the spinner shown by handlePurchaseStart, whether or not anything was bought.
        loadingView.setVisibility(View.GONE);
        // The manager unlocks what was bought after it reports the purchases.
        buyButton.post(this::updatePrimeState);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the billing connection ends.
        unregisterReceiver(failReceiver);
        mBillingManager.endConnection();
        super.onDestroy();
    }
}

/*
 * Starts the premium purchase from a button after three checks in order: that the Play Store app
 * is installed, that a billing manager exists, and whether the user already has premium. Without
 * the store it shows a no-store toast and passes the tag click_pay_no_gp on. A user who already
 * has premium gets a short toast. Otherwise it marks the purchase as started, schedules a
 * follow-up task on the ripple view, and launches the billing flow for a fixed product id.
 */
package com.welrovan.os14.launcher;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.theme.store.RippleView;
import toast.ToastUtil;

public final class PrimeCheckRunnable implements Runnable {
    public final Launcher$90 owner;
    public final RippleView rippleView;

    public PrimeCheckRunnable(Launcher$90 owner, RippleView rippleView) {
        this.owner = owner;
        this.rippleView = rippleView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Launcher$90 owner = this.owner;
        // The owner's outer instance is cast to ABCPrimeFeaturesPrefActivity, so the owner must
        // have been created inside that screen.
        ABCPrimeFeaturesPrefActivity activity = (ABCPrimeFeaturesPrefActivity) owner.this$0;
        boolean hasPlayStore = false;
        try {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager != null) {
                // The store counts as present only when the package manager returns a launch
                // intent for its package.
                hasPlayStore = packageManager.getLaunchIntentForPackage("com.android.vending") != null;
            }
        } catch (Exception e) {
            // treated as no Play Store available
        }
        if (!hasPlayStore) {
            ToastUtil.makeNoPlayStoreToast(activity).show();
            com.bumptech.glide.e_2.t(activity, "click_pay_no_gp");
        } else if (activity.mBillingManager != null) {
            if (AppUtil.isPrimeUser(activity)) {
                Toast.makeText(activity, R.string.prime_user_req, 0).show();
            } else {
                ABCPrimeFeaturesPrefActivity.handlePurchaseStart(activity);
                // postDelayed takes milliseconds, so the follow-up runs ten seconds later on the
                // ripple view's thread, after the purchase flow below has been launched.
                this.rippleView.postDelayed(new Folder$9(owner, 1), 10000L);
                activity.mBillingManager.launchPurchaseFlow("os14_prime_all");
            }
        }
    }
}

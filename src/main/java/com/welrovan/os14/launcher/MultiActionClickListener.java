/*
 * Dispatches a dialog button click to one of four actions by selector; each action casts the
 * target and an extra argument to the types it expects. Selectors 0 and 1 hand off to static
 * handlers of ABCDrawerPrefActivity and EditModePagedView. Selector 2 starts a purchase flow for
 * the product id in the argument. Any other value opens the overlay-permission settings and sets a
 * flag in a shared boolean array.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.billing.BillingManager;
import com.welrovan.sidebar.EyeProtectionActivity;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;
    /**
     * Branch-specific: an Activity for 0, a DeferredActionRunnable for 1, a product id String for
     * 2, and otherwise a boolean array with at least one element.
     */
    public final Object argument;

    public MultiActionClickListener(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.selector) {
            case 0:
                ABCDrawerPrefActivity.handleActivityDialogClick((ABCDrawerPrefActivity) target, (Activity) argument, dialog);
                return;
            case 1:
                EditModePagedView.handleDialogClick((EditModePagedView) target, (DeferredActionRunnable) ((Runnable) argument), dialog);
                return;
            case 2:
                BillingManager billingManager = (BillingManager) target;
                // A null billing manager skips the purchase but the dialog is still dismissed.
                if (billingManager != null) {
                    billingManager.launchPurchaseFlow((String) argument);
                }
                dialog.dismiss();
                return;
            default:
                int level = EyeProtectionActivity.sLevel;
                Activity activity = (EyeProtectionActivity) target;
                activity.getClass();
                try {
                    activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                } catch (Exception e) {
                    // If the settings screen cannot be opened, a long toast is shown instead of
                    // letting the exception escape.
                    Toast.makeText(activity, R.string.not_support_device, 1).show();
                }
                ((boolean[]) argument)[0] = true;
                // Before this, element 0 of the shared array is set to true whether or not the
                // settings screen opened, so the holder of the array sees the prompt as answered
                // either way.
                dialog.dismiss();
                return;
        }
    }
}

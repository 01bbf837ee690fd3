/*
 * Dialog button handler that starts the full "os14_prime_all" purchase through the held
 * BillingManager, skips that when the manager is null, and dismisses the dialog in either case.
 */
package app.billing;

import android.content.DialogInterface;

public final class PrimeDialogListener implements DialogInterface.OnClickListener {
    public final BillingManager manager;

    public PrimeDialogListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BillingManager manager = this.manager;
        if (manager != null) {
            manager.launchPurchaseFlow("os14_prime_all");
        }
        dialog.dismiss();
    }
}

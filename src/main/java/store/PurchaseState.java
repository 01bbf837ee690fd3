/*
 * A lazily created singleton whose purchase field is rewritten on every getInstance call.
 */
package store;

import android.content.Context;

import com.welrovan.os14.launcher.util.AppUtil;

/** The prime purchase as the icon previews see it: purchase stays null until prime is bought. */
public final class PurchaseState {
    private static PurchaseState instance;
    public String purchase;

    public static PurchaseState getInstance(Context context) {
        if (instance == null) {
            instance = new PurchaseState();
        }
        // Read each time: the billing screens record the verified purchase.
        instance.purchase = AppUtil.isPrimeUser(context) ? "prime" : null;
        // A holder kept across calls shows the value as of its last getInstance.
        return instance;
    }
}

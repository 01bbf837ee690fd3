/*
 * Listens, for each activity class, for the app's purchase-fail broadcast and answers with an
 * optional action followed by a long toast.
 */
package app.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welrovan.os14.launcher.R;

/**
 * Toasts a purchase flow that activity asked for and that could not start: the billing classes
 * broadcast it under activity's class name + SUFFIX. Registered when made; the activity
 * unregisters it when destroyed. extra, when given, runs first (the prime screen hides its loading).
 */
public final class PurchaseFailReceiver extends BroadcastReceiver {
    /**
     * Appended to the activity's class name, so each screen class has its own action and one
     * screen's failure never toasts on another.
     */
    public static final String SUFFIX = "com.welrovan.os14.launcher.SEND_PURCHASE_FAIL_INTENT";
    private final Activity activity;
    private final Runnable extra;

    public PurchaseFailReceiver(Activity activity, Runnable extra) {
        this.activity = activity;
        this.extra = extra;
        // Registering in the constructor means that making the receiver starts the listening. It
        // is not exported, so only broadcasts from this app reach it.
        ContextCompat.registerReceiver(activity, this, new IntentFilter(activity.getClass().getName() + SUFFIX),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (extra != null) {
            extra.run();
        }
        // The toast uses the activity, not the receiving context.
        Toast.makeText(activity, R.string.prime_purchase_fail, Toast.LENGTH_LONG).show();
    }
}

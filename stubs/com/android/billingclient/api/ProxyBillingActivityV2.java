package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for Google Play Billing (not served): the screen that hosts a store dialog and hands its
 * answer to the receiver (d). The stand-in store shows no dialog, so nothing starts it.
 */
public class ProxyBillingActivityV2 extends ComponentActivity {
    /**
     * Only a field here, with no result handling, unlike Play Billing's activity.
     */
    public ResultReceiver d;
}

/*
 * Wraps a Play Billing client for one Activity. The constructor builds the client and starts
 * connecting, and launchPurchaseFlow runs a PurchaseRunnable either at once or through
 * startServiceConnection. Store results come back through onPurchasesUpdated or handlePurchases
 * into processPurchases. processPurchases keeps each purchase that passes the validation call,
 * tries to acknowledge unacknowledged ones, appends them to the shared purchases list and hands
 * that list to the BillingCallback. handlePurchases also grants entitlements by SKU and shows
 * toasts, and the two static log methods report result codes as Umeng analytics events.
 * endConnection closes and drops the client, after which this manager cannot connect again.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.task.DispatchTask;

import app.task2.TaskRunnable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.f0;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.y_2;
import com.android.wallpaper.module.c0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import listeners.ClientListener;

import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener {
    public final Activity activity;
    public final BillingCallback listener;
    /**
     * Grows with every valid purchase that processPurchases sees and is never cleared in this
     * class. The whole list, not just the latest batch, goes to the callback, and handlePurchases
     * checks membership in it before granting anything.
     */
    public final ArrayList purchases = new ArrayList();
    /**
     * Read by PurchaseRunnable, which queries product details instead of launching when both this
     * list and subsSkuDetails are empty.
     */
    public final ArrayList inAppSkuDetails;
    public final ArrayList subsSkuDetails;
    /**
     * PurchaseRunnable locks this list and inAppPurchases while it scans them for an entry
     * matching its sku.
     */
    public final ArrayList subsPurchases;
    public final ArrayList inAppPurchases;
    public com.android.billingclient.api.a_2 billingClient;// 谷歌支付的工具类
    /**
     * Read by launchPurchaseFlow to choose between running the purchase at once and connecting
     * first.
     */
    public boolean ready;
    /**
     * Gates the entitlement branch of handlePurchases; when false, purchases are still processed
     * but nothing is granted or shown there.
     */
    public boolean showPrimeToast;

    /**
     * The client is built with this manager as its purchases listener, so store updates arrive in
     * onPurchasesUpdated. The first connection attempt starts immediately, with a DispatchTask to
     * run on its result.
     */
    public BillingManager(Activity activity, BillingCallback billingCallback) {
        this.inAppSkuDetails = new ArrayList();
        this.subsSkuDetails = new ArrayList();
        this.subsPurchases = new ArrayList();
        this.inAppPurchases = new ArrayList();

        this.activity = activity;
        this.listener = billingCallback;

        ClientListener clientListener = new ClientListener();

        // A null activity fails here, before any client or connection is created.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new com.android.billingclient.api.a_2(clientListener, activity, this);
        DispatchTask taskRunnable = new DispatchTask(this,
                7);
        startServiceConnection(taskRunnable);
    }

    /**
     * Maps the numeric code in billingResult.a to a readable name and reports it as the
     * "click_pay_processing_has_resp" analytics event. A null result reports nothing, and codes
     * outside the listed cases, such as 6, become "ERROR".
     */
    public static void logProcessingResponse(BillingManager billingManager,
                                             BillingResult billingResult) {
        // getClass() serves only as a null check: a null manager throws NullPointerException here.
        billingManager.getClass();
        if (billingResult != null) {
            String responseCodeName;
            switch (billingResult.a) {
                case -3:
                    responseCodeName = "SERVICE_TIMEOUT";
                    break;
                case -2:
                    responseCodeName = "FEATURE_NOT_SUPPORTED";
                    break;
                case -1:
                    responseCodeName = "SERVICE_DISCONNECTED";
                    break;
                case 0:
                    responseCodeName = "OK";
                    break;
                case 1:
                    responseCodeName = "USER_CANCELED";
                    break;
                case 2:
                    responseCodeName = "SERVICE_UNAVAILABLE";
                    break;
                case 3:
                    responseCodeName = "BILLING_UNAVAILABLE";
                    break;
                case 4:
                    responseCodeName = "ITEM_UNAVAILABLE";
                    break;
                case 5:
                    responseCodeName = "DEVELOPER_ERROR";
                    break;
                case 7:
                    responseCodeName = "ITEM_ALREADY_OWNED";
                    break;
                case 8:
                    responseCodeName = "ITEM_NOT_OWNED";
                    break;
                case 12:
                    responseCodeName = "NETWORK_ERROR";
                    break;
                default:
                    responseCodeName = "ERROR";
            }
            Context context = billingManager.activity;
            // The name goes into the event map under the key "type".
            HashMap map = com.badlogic.gdx.graphics.g2d.a_2.o("type",
                    responseCodeName);
            // Any Exception or Error from analytics is swallowed, so reporting cannot interrupt
            // the payment flow.
            try {
                MobclickAgent.onEvent(context, "click_pay_processing_has_resp", map);
            } catch (Exception e2) {
            } catch (Error e) {
            }
        }
    }

    /**
     * Uses the same code-to-name mapping as logProcessingResponse but reports under
     * "click_pay_not_show_gpui_has_resp". Keep the two switches in step when adding codes.
     */
    public static void logNotShowResponse(BillingManager billingManager,
                                          BillingResult billingResult) {
        billingManager.getClass();
        if (billingResult != null) {
            String responseCodeName;
            switch (billingResult.a) {
                case -3:
                    responseCodeName = "SERVICE_TIMEOUT";
                    break;
                case -2:
                    responseCodeName = "FEATURE_NOT_SUPPORTED";
                    break;
                case -1:
                    responseCodeName = "SERVICE_DISCONNECTED";
                    break;
                case 0:
                    responseCodeName = "OK";
                    break;
                case 1:
                    responseCodeName = "USER_CANCELED";
                    break;
                case 2:
                    responseCodeName = "SERVICE_UNAVAILABLE";
                    break;
                case 3:
                    responseCodeName = "BILLING_UNAVAILABLE";
                    break;
                case 4:
                    responseCodeName = "ITEM_UNAVAILABLE";
                    break;
                case 5:
                    responseCodeName = "DEVELOPER_ERROR";
                    break;
                case 7:
                    responseCodeName = "ITEM_ALREADY_OWNED";
                    break;
                case 8:
                    responseCodeName = "ITEM_NOT_OWNED";
                    break;
                case 12:
                    responseCodeName = "NETWORK_ERROR";
                    break;
                default:
                    responseCodeName = "ERROR";
                    break;
            }
            Context context = billingManager.activity;
            HashMap map = com.badlogic.gdx.graphics.g2d.a_2.o("type",
                    responseCodeName);
            try {
                MobclickAgent.onEvent(context,
                        "click_pay_not_show_gpui_has_resp", map);
            } catch (Exception e2) {
            } catch (Error e) {
            }
        }
    }

    /**
     * Processes the batch as onPurchasesUpdated would. Then, if showPrimeToast is set and an
     * activity exists, it grants entitlements by SKU and shows toasts. Nothing happens when the
     * client is null or the code is not 0.
     */
    public static void handlePurchases(BillingManager billingManager,
                                       com.android.billingclient.api.h_2 billingResult,
                                       List list) {
        // The null check matters because endConnection clears billingClient; results that arrive
        // after that are ignored.
        if (billingManager.billingClient != null && billingResult.a == 0) {
            billingManager.processPurchases(billingResult, list);
            if (billingManager.showPrimeToast && billingManager.activity != null) {
                boolean unlocked = true;
                int i = 0;
                // Walks the batch until a prime_all purchase breaks out of the loop. Only that
                // break leaves unlocked true; running off the end sets it false.
                while (true) {
                    if (i >= list.size()) {
                        unlocked = false;
                        break;
                    }
                    n_2 purchase = (n_2) list.get(i);
                    // Only purchases that processPurchases kept count, and only if they are not in
                    // state 4 and are acknowledged. Missing keys default to state 1 and
                    // acknowledged true, so JSON without those keys qualifies.
                    if (billingManager.purchases.contains(purchase)
                            && purchase.c
                            .optInt("purchaseState", 1) != 4
                            && purchase.c.optBoolean("acknowledged",
                            true)) {
                        // The full bundle calls c0_2.m, shows the toast and stops the loop, so
                        // later purchases in the same batch are not handled.
                        if (purchase.a().contains("os14_prime_all")) {
                            c0_2.m(billingManager.activity);
                            Toast makeText = Toast.makeText(
                                    billingManager.activity, 2131953329,
                                    1);
                            makeText.show();
                            break;
                        } else if (purchase.a().contains("os14_prime_remove_ad")) {
                            // commit() writes synchronously, so the flag is stored before the loop
                            // moves on.
                            PreferenceManager
                                    .getDefaultSharedPreferences(
                                            billingManager.activity)
                                    .edit()
                                    .putBoolean("is_remove_ad", true)
                                    .commit();
                            // The start read the flag already: interstitials stop now, not at the next start.
                            ads.InterstitialAdListener.enabled = false;
                        } else if (purchase.a().contains("os_launcher_pro_year")) {
                            // The yearly pro SKU calls c0_2.n with true and shows the same toast
                            // as the full bundle, but it does not stop the loop.
                            c0_2.n(billingManager.activity, true);
                            Toast makeText2 = Toast.makeText(
                                    billingManager.activity, 2131953329,
                                    1);
                            makeText2.show();
                        }
                    }
                    i++;
                }
                // Example: a batch holding remove_ad and then pro_year sets the preference and
                // shows toast 2131953329. Because no break happens, it then also shows 2131953330.
                if (!unlocked) {
                    Toast makeText3 = Toast.makeText(billingManager.activity,
                            2131953330, 1);
                    makeText3.show();
                }
            }
        } else {
            int i2 = billingResult.a;
        }
    }

    // The store hands the purchases of a finished flow here: verified, acknowledged and reported.
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.h_2 billingResult, List purchases) {
        processPurchases(billingResult, purchases);
    }

    /**
     * Closes the client only when b() returns true; otherwise the client stays and nothing is torn
     * down. Afterwards billingClient is null, and startServiceConnection, launchPurchaseFlow and
     * PurchaseRunnable dereference it without a check, so buying again needs a new BillingManager.
     */
    public final void endConnection() {
        com.android.billingclient.api.a_2 billingClient = this.billingClient;
        if (billingClient != null && billingClient.b()) {
            com.android.billingclient.api.a_2 billingClient2 = this.billingClient;
            billingClient2.getClass();
            billingClient2.l(com.android.billingclient.api.c0_2.c(12));
            try {
                if (billingClient2.d != null) {
                    k0_2 receivers = billingClient2.d;
                    receivers.d.b(receivers.a);

                    receivers.e.b(receivers.a);
                }
                if (billingClient2.h != null) {
                    b0_2 serviceConnection = billingClient2.h;
                    synchronized (serviceConnection.a) {
                        serviceConnection.c = null;
                        serviceConnection.b = true;
                    }
                }
                // Unbinds only when both h and g are set. h is nulled inside this branch, while g
                // is cleared on the next line either way.
                if (billingClient2.h != null && billingClient2.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    billingClient2.e.unbindService(billingClient2.h);
                    billingClient2.h = null;
                }
                billingClient2.g = null;
                if (billingClient2.B != null) {
                    billingClient2.B.shutdownNow();
                    billingClient2.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient",
                        "There was an exception while ending connection!", e);
            } finally {
                // The finally block sets state 3 even if teardown throws. startServiceConnection
                // rejects a client in state 3 with the can't-be-reused message.
                billingClient2.a = 3;
            }
            this.billingClient = null;
        }
    }

    /**
     * When ready is false, the PurchaseRunnable is not run here. It is given to
     * startServiceConnection, which builds the f0 listener from it and passes that listener the
     * connection result.
     */
    public final void launchPurchaseFlow(String sku) {
        PurchaseRunnable runnable = new PurchaseRunnable(this, sku);
        if (this.ready) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Acts only when the result code is 0; any other code returns without touching the list or
     * calling the callback. Every purchase whose validation call returns true is appended to
     * purchases whatever its state. Unacknowledged ones not in state 4 get an acknowledge attempt
     * first.
     */
    public final void processPurchases(com.android.billingclient.api.h_2 billingResult, List list) {
        if (billingResult.a == 0) {
            ArrayList arrayList = this.purchases;
            // A null list still reaches the callback below, with the purchases gathered so far.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    n_2 purchase = (n_2) it.next();
                    boolean valid;
                    try {
                        // An IOException from validation counts as invalid, so that purchase is
                        // logged and dropped while the rest of the batch continues.
                        valid = com.bumptech.glide.g.G(purchase.a,
                                purchase.b);
                    } catch (IOException e) {
                        Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        valid = false;
                    }
                    if (!valid) {
                        purchase.toString();
                    } else {
                        // The defaults decide the outcome: a missing purchaseState reads as 1 and
                        // a missing acknowledged key reads as true. So a purchase is acknowledged
                        // only when its JSON explicitly says acknowledged is false.
                        if (purchase.c.optInt("purchaseState", 1) != 4) {
                            JSONObject json = purchase.c;
                            if (!json.optBoolean("acknowledged",
                                    true)) {
                                // Reads "token" and falls back to "purchaseToken". With neither
                                // present, org.json's optString yields an empty string, not null.
                                // On a connected client, the isEmpty branch below then reports
                                // code 26 instead of acknowledging.
                                String token = json.optString("token",
                                        json.optString(
                                                "purchaseToken"));
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(token).build();
                                com.android.billingclient.api.a_2 billingClient = this.billingClient;
                                // With billingClient null after endConnection, no acknowledgement
                                // is attempted, but the purchase is still kept below.
                                if (billingClient != null) {
                                    ClientListener ackListener = new ClientListener();
                                    // Each failure branch reports through k with its own first
                                    // argument and the same second argument 3: 2 when b() is
                                    // false, 26 for an empty token, 27 when n is false, and 25
                                    // when j returns null. None of these branches retries.
                                    if (!billingClient.b()) {
                                        com.android.billingclient.api.h_2 result = e0_2.l;
                                        billingClient.k(com.android.billingclient.api.c0_2.a(2, 3, result));
                                    } else {
                                        if (TextUtils.isEmpty(
                                                ackParams.getPurchaseToken())) {
                                            zzb.zzk("BillingClient",
                                                    "Please provide a valid purchase token.");
                                            com.android.billingclient.api.h_2 result2 = e0_2.i;
                                            billingClient.k(
                                                    com.android.billingclient.api.c0_2.a(26,
                                                            3, result2));
                                        } else if (!billingClient.n) {
                                            com.android.billingclient.api.h_2 result3 = e0_2.b;
                                            billingClient.k(com.android.billingclient.api.c0_2.a(27, 3,
                                                    result3));
                                        } else if (billingClient.j(new y_2(billingClient, ackParams,
                                                        ackListener, 1),
                                                30000L,
                                                new TaskRunnable(1, billingClient, ackListener),
                                                billingClient.g()) == null) {
                                            com.android.billingclient.api.h_2 result4 = billingClient.i();
                                            billingClient.k(com.android.billingclient.api.c0_2.a(25, 3,
                                                    result4));
                                        }
                                    }
                                }
                            }
                        }
                        purchase.toString();
                        // Added whichever acknowledge branch ran, including the failing ones.
                        arrayList.add(purchase);
                    }
                }
            }
            // The callback receives the field's own accumulated list, not a copy of this batch.
            BillingCallback callback = this.listener;
            callback.onPurchasesUpdated(arrayList);
        }
    }

    /**
     * Starts connecting the client. On every path except a successful bind, it passes a result to
     * the f0 listener before returning: e0_2.k when already connected, e0_2.d in state 1, e0_2.l
     * in state 3, and e0_2.c when binding fails. On a successful bind it returns without calling
     * the listener.
     */
    public final void startServiceConnection(Runnable runnable) {
        com.android.billingclient.api.a_2 billingClient = this.billingClient;
        f0 stateListener = new f0(this, runnable);

        com.android.billingclient.api.h_2 result;
        if (!billingClient.b()) {
            int i = billingClient.a;
            if (i == 1) {
                zzb.zzk("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                result = e0_2.d;
                billingClient.k(com.android.billingclient.api.c0_2.a(37,
                        6, result));
            } else if (i == 3) {
                zzb.zzk("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = e0_2.l;
                billingClient.k(com.android.billingclient.api.c0_2.a(38,
                        6, result));
            } else {
                // Trace of reason: it stays 1 when a service resolves but has no serviceInfo. It
                // becomes 41 when nothing resolves, 40 when the package differs from the one set
                // on the intent or the name is null, and 39 when bindService returns false.
                int reason = 1;
                // Set to 1 before binding, so a second call made meanwhile takes the
                // already-connecting branch. Each failure below resets it to 0, so a later call
                // can try again.
                billingClient.a = 1;
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                billingClient.h = new b0_2(billingClient, stateListener);
                Intent intent = new Intent(
                        "com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");

                List<ResolveInfo> list = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                // An empty result is folded into null, so both cases take the reason 41 path.
                if (list != null && list.isEmpty()) {
                    list = null;
                }
                if (list != null) {
                    // Only the first resolved service is considered.
                    ServiceInfo serviceInfo = list.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            // The intent is copied and made explicit with the resolved component,
                            // and field b is attached as the library version extra.
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion",
                                    billingClient.b);
                            if (billingClient.e.bindService(
                                    intent2, billingClient.h,
                                    1)) {
                                zzb.zzj("BillingClient",
                                        "Service was bonded successfully.");
                                // Returns before stateListener.n, so on this path the listener
                                // gets no immediate result; b0_2 was built with it.
                                return;
                            } else {
                                zzb.zzk("BillingClient",
                                        "Connection to Billing service is blocked.");
                                reason = 39;
                            }
                        } else {
                            zzb.zzk("BillingClient",
                                    "The device doesn't have valid Play Store.");
                            reason = 40;
                        }
                    }
                } else {
                    reason = 41;
                }
                // Back to state 0, so the client is not left in state 1 after a failed bind and a
                // later call can reconnect.
                billingClient.a = 0;
                zzb.zzj("BillingClient",
                        "Billing service unavailable on device.");
                result = e0_2.c;
                billingClient.k(com.android.billingclient.api.c0_2.a(reason, 6, result));
            }
        } else {
            // Already connected: nothing is rebound, l records code 6, and the listener still
            // receives e0_2.k.
            zzb.zzj("BillingClient",
                    "Service connection is valid. No need to re-initialize.");
            billingClient.l(com.android.billingclient.api.c0_2.c(6));
            result = e0_2.k;
        }
        stateListener.n(result);
    }

}

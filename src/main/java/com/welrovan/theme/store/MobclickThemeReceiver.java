/*
 * Forwards a named theme-store event to Umeng's MobclickAgent; the private constructor keeps the
 * class static-only.
 */
package com.welrovan.theme.store;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The theme store's analytics events. */
public final class MobclickThemeReceiver {
    private MobclickThemeReceiver() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}

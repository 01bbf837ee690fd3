package com.bumptech.glide;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's own helpers, kept under the name the shrinker gave them (not a Glide class).
 */
public abstract class e_2 {
    /** Logs an analytics event. */
    public static void t(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}

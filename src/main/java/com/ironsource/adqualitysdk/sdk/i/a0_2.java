/*
 * Two static helpers: one passes an error to Log.e, the other writes two tag-to-id pairs into a
 * map.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.util.Log;

import java.util.HashMap;

/**
 * The app's logging helpers.
 */
public final class a0_2 {

    private a0_2() {
    }

    /** Logs an error with its cause under tag. */
    public static void logError(String message, String tag, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Puts two layout tags with their ids (the data-binding layout lookups). */
    public static void putLayoutIds(int firstId, HashMap<String, Integer> map, String firstTag, int secondId, String secondTag) {
        // If the two tags are equal, the later put wins and secondId stays.
        map.put(firstTag, firstId);
        map.put(secondTag, secondId);
    }
}

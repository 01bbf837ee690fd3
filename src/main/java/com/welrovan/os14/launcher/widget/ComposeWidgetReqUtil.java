/*
 * Hands out each style list as a fresh mutable ArrayList on every call, so a caller may add to or
 * change one without touching the next call's list.
 */
package com.welrovan.os14.launcher.widget;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The compose widget's built-in styles; the XDroid variant has its own for each size.
 */
public final class ComposeWidgetReqUtil {
    private ComposeWidgetReqUtil() {
    }

    public static ArrayList<ComposeWidgetBean> getComposeInternalBeans() {
        // These names are the keys ComposeWidgetView saves and matches, and its constructor looks
        // only in this list; the photo style's colour of 0 gives a clear plate and white clock
        // text.
        return new ArrayList<>(Arrays.asList(new ComposeWidgetBean("dark", 0xE0202020, false),
                new ComposeWidgetBean("light", 0xE0F5F5F5, false), new ComposeWidgetBean("photo", 0x00000000, true)));
    }

    public static ArrayList<ComposeWidgetBean> getXDroidMDInternal2x2Beans() {
        return new ArrayList<>(Arrays.asList(new ComposeWidgetBean("md_dark", 0xFF263238, false),
                new ComposeWidgetBean("md_photo", 0x00000000, true)));
    }

    public static ArrayList<ComposeWidgetBean> getXDroidMDInternal4x2Beans() {
        return new ArrayList<>(Arrays.asList(new ComposeWidgetBean("md_dark", 0xFF263238, false),
                new ComposeWidgetBean("md_light", 0xFFECEFF1, false)));
    }
}

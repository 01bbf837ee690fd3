/*
 * Declares one callback method that takes an input stream once it has been opened.
 */
package com.android.wallpaper.module;

import java.io.InputStream;

/** Receives a stream that e_2 kind 18 opened, on the main thread (ReadResultDeliveryTask kind 8). */
public interface StreamOpenedCallback {
    void onStreamOpened(InputStream stream);
}

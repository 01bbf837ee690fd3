/*
 * Holds the widget that asked for a photo and passes it the picked Uri; a null answer is dropped,
 * and the widget stays as it was.
 */
package com.welrovan.os14.launcher.widget;

import android.net.Uri;

/**
 * Takes the gallery's answer for the compose widget that asked for a photo.
 */
public final class ComposeWidgetGalleryCallback {
    public final ComposeWidgetView view;

    public ComposeWidgetGalleryCallback(ComposeWidgetView view) {
        this.view = view;
    }

    public void onImagePicked(Uri uri) {
        if (uri != null) view.setPhoto(uri);
    }
}

package com.welrovan.os14.launcher.widget;

import android.net.Uri;

/**
 * Takes the gallery's answer for the compose widget that asked for a photo.
 */
public final class ComposeWidgetView$configGallery$1$1 {
    public final ComposeWidgetView this$0;

    public ComposeWidgetView$configGallery$1$1(ComposeWidgetView view) {
        this$0 = view;
    }

    public void onImagePicked(Uri uri) {
        if (uri != null) this$0.setPhoto(uri);
    }
}

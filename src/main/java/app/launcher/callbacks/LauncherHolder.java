/*
 * Per-launcher pair kept in CallbackRegistry; galleryCallback receives the first image Uri the
 * gallery result returns.
 */
package app.launcher.callbacks;

import androidx.activity.result.ActivityResultLauncher;

import com.welrovan.os14.launcher.widget.ComposeWidgetGalleryCallback;

public final class LauncherHolder {
    public ComposeWidgetGalleryCallback galleryCallback;
    public ActivityResultLauncher launcher;
}

package app.launcher.callbacks;

import androidx.activity.result.ActivityResultLauncher;

import com.welrovan.os14.launcher.widget.ComposeWidgetView$configGallery$1$1;

/**
 * Value kept per Launcher in CallbackRegistry. Both fields are null until assigned.
 */
public final class LauncherHolder {
    public ComposeWidgetView$configGallery$1$1 galleryCallback;
    public ActivityResultLauncher launcher;
}

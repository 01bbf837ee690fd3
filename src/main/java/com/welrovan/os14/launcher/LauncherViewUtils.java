/*
 * Static one-line wrappers around platform calls used by launcher views. They cover mouse-button
 * checks, widget previews and icons, user-profile badging, the widget-configure and app-details
 * screens, view elevation and the navigation bar colour. Each passes fixed defaults, such as zero
 * flags or density and null options, for the arguments the caller does not supply.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public abstract class LauncherViewUtils {
    public static boolean isSecondaryButtonPressed(MotionEvent event) {
        // 2 is MotionEvent.BUTTON_SECONDARY, so this is true while the secondary mouse button is
        // held.
        return event.isButtonPressed(2);
    }

    public static Drawable loadWidgetPreview(AppWidgetProviderInfo info, Context context) {
        // Density 0 loads the preview at the default density; the result is null when the provider
        // declares no preview image.
        return info.loadPreviewImage(context, 0);
    }

    public static Drawable getResourceDrawable(Context context) {
        return context.getDrawable(R.drawable.widget_placeholder_background);
    }

    public static Drawable loadWidgetIcon(Context context, int density, AppWidgetProviderInfo info) {
        // The caller picks the density, unlike the preview method above, which always uses the
        // default.
        return info.loadIcon(context, density);
    }

    public static Drawable getUserBadgedDrawable(PackageManager packageManager, BitmapDrawable bitmapDrawable, UserHandle userHandle, Rect rect) {
        // The badged drawable is produced for the given bounds at density 0, the default.
        return packageManager.getUserBadgedDrawableForDensity(bitmapDrawable, userHandle, rect, 0);
    }

    public static void startWidgetConfigureActivity(AppWidgetHost appWidgetHost, Activity activity, int widgetId, int requestCode) {
        // Passes zero intent flags and no options. The result comes back under requestCode, which
        // the caller's result handler must match.
        appWidgetHost.startAppWidgetConfigureActivityForResult(activity, widgetId, 0, requestCode, null);
    }

    public static void startAppDetailsActivity(LauncherApps launcherApps, ComponentName component, UserHandle userHandle) {
        // No source bounds and no activity options are passed.
        launcherApps.startAppDetailsActivity(component, userHandle, null, null);
    }

    public static void resetTranslationZ(View view) {
        // Clears any extra elevation offset, so the view's z equals its elevation alone.
        view.setTranslationZ(0.0f);
    }

    public static void clearNavigationBarColor(Window window) {
        window.setNavigationBarColor(16777216);
    }
}

/*
 * Static one-line wrappers around platform calls for bitmap decode options, content queries,
 * method handles, pinned-item requests, adaptive icons and windows, so callers reach each API
 * through a single method. The class is abstract and holds no state.
 */
package com.welrovan.os14.launcher;

import android.content.ContentResolver;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.lib.request.services.NodeService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class LauncherCompatUtils {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static Cursor queryContent(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        // Uses the Bundle-arguments query overload with no cancellation signal; the cursor may be
        // null, as ContentResolver.query allows.
        return resolver.query(uri, projection, queryArgs, null);
    }

    public static MethodHandle unreflectServiceMethod(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // unreflectSpecial returns a handle that calls the method without virtual dispatch, as if
        // from NodeService. The lookup needs private access to NodeService, or this throws
        // IllegalAccessException.
        return lookup.unreflectSpecial(method, NodeService.class);
    }

    public static void acceptPinItemRequest(LauncherApps.PinItemRequest request) {
        request.accept();
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // With null, the decoder picks the colour space embedded in the image or the one best
        // suited to the requested configuration.
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void setAdaptiveIconBounds(AdaptiveIconDrawable drawable) {
        // Gives the drawable a 1 by 1 bounds rectangle at the origin.
        drawable.setBounds(0, 0, 1, 1);
    }

    public static void setWindowColorMode(Window window) {
        window.setColorMode(1);
    }
}

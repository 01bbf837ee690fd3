/*
 * Holds one static helper that opens the platform's app-details settings page for a package name.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The app's own helper (not a Glide class). */
public final class PackageActionHelper {
    private PackageActionHelper() {
    }

    /** Opens the system page of the app's details; nothing happens when it cannot open. */
    public static void run(Context context, String packageName) {
        // The data is a package: URI built from the given name, which is how the details screen
        // learns which app to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        try {
            // NEW_TASK lets a context that is not an activity start the page. A failure such as no
            // matching screen is printed, not thrown.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

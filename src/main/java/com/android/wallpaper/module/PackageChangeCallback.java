/*
 * Narrows launcher package events to the apps that expose one service action, and forwards them to
 * a single PackageChangeListener as numeric statuses. Adds and changes are checked against the
 * package manager when the event arrives. Removals pass straight through. The owner must register
 * the callback with LauncherApps before it receives anything.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

/**
 * Reports to its listener the installs, updates and removals of apps that offer the given service
 * action (WallpaperActionHandler.registerCallback2). A removed app can no longer be asked, so
 * every removal is reported.
 */
public final class PackageChangeCallback extends LauncherApps.Callback {
    public final Context context;
    public final String serviceAction;
    public final PackageChangeListener listener;

    public PackageChangeCallback(Context context, String serviceAction, PackageChangeListener listener) {
        this.context = context;
        this.serviceAction = serviceAction;
        this.listener = listener;
    }

    /**
     * Resolves the services that match the action within this one package; a single match with
     * flags 0 counts as offering it.
     */
    private boolean offersService(String packageName) {
        Intent intent = new Intent(serviceAction).setPackage(packageName);
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        // A removed package can no longer be resolved, so status 3 also goes out for apps that
        // never offered the action; the listener must tolerate names it does not know.
        listener.onResult(3, packageName);
    }

    @Override
    public void onPackageAdded(String packageName, UserHandle user) {
        // Status 1 is sent only when the newly installed package offers the action.
        if (offersService(packageName)) {
            listener.onResult(1, packageName);
        }
    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
        // An update that drops the service sends nothing, so the listener hears status 2 only
        // while the app still offers the action.
        if (offersService(packageName)) {
            listener.onResult(2, packageName);
        }
    }

    /**
     * Bulk availability changes, such as apps on removable storage, are ignored; only
     * single-package events reach the listener.
     */
    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
    }
}

/*
 * Receives one status code and package name for each app change that is forwarded to it.
 */
package com.android.wallpaper.module;

/** Told of an app's change: status 1 added, 2 changed, 3 removed (PackageChangeCallback). */
public interface PackageChangeListener {
    void onResult(int status, String packageName);
}

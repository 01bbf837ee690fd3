/*
 * Wraps a LauncherApplication so that LauncherApplication.handleDeferredInit can be posted and run
 * later, on whichever thread runs this Runnable.
 */
package com.welrovan.os14.launcher;

public final class LauncherAppInitRunnable implements Runnable {
    public final LauncherApplication applicationInstance;

    public LauncherAppInitRunnable(LauncherApplication launcherApplication) {
        this.applicationInstance = launcherApplication;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LauncherApplication.handleDeferredInit(this.applicationInstance);
    }
}

package com.welrovan.os14.launcher;

import android.app.Application;

/**
 * The launcher's process-wide state.
 */
public final class LauncherApplication extends Application implements app.themestore.ui.ApplicationHolder {
}

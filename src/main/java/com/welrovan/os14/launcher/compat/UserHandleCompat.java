/*
 * Wraps the UserHandle of the calling process; myUserHandle is the only way to get an instance,
 * since the constructor is private.
 */
package com.welrovan.os14.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user an app or shortcut belongs to.
 */
public final class UserHandleCompat {
    public final UserHandle user;

    private UserHandleCompat(UserHandle user) {
        this.user = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }
}

/*
 * Base record for a placed item: id, container, page, cell and span. The defaults describe an
 * unsaved item (id -1) of 1x1 on the desktop.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.os.Process;

import com.welrovan.os14.launcher.util.ComponentKey;

/**
 * An item of the home screen, the dock or a folder, and where it stands.
 */
public class ItemInfo {
    public static final int CONTAINER_DESKTOP = -100;
    public static final int CONTAINER_HOTSEAT = -101;

    public long id = -1;
    public long container = CONTAINER_DESKTOP;
    public long screenId;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    public Intent getIntent() {
        return null;
    }

    public ComponentKey toComponentKey() {
        Intent intent = getIntent();
        // An item with no intent gives a key with a null component; the user is always this
        // process's own.
        return new ComponentKey(intent == null ? null : intent.getComponent(), Process.myUserHandle());
    }
}

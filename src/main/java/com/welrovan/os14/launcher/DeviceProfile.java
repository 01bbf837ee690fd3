/*
 * Reads the icon size in whole pixels and the label text size as a float from dimension resources
 * once; the fields are final, so a configuration change needs a new instance.
 */
package com.welrovan.os14.launcher;

import android.content.Context;

/**
 * Sizes of the launcher's icons and their labels on this device.
 */
public final class DeviceProfile {
    public final int iconSizePx;
    public final float iconTextSizePx;

    public DeviceProfile(Context context) {
        iconSizePx = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        iconTextSizePx = context.getResources().getDimension(R.dimen.icon_text_size);
    }
}

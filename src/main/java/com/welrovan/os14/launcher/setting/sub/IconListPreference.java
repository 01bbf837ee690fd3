/*
 * A ListPreference that adds only a static default index, one value shared by every instance; all
 * list behaviour is the platform's.
 */
package com.welrovan.os14.launcher.setting.sub;

import android.content.Context;
import android.preference.ListPreference;

/**
 * A list setting whose choice a separate confirm dialog may answer for (onClick with the positive button).
 */
public final class IconListPreference extends ListPreference {
    // The entry shown as chosen while nothing is saved.
    public static int sDefaultIndex = 0;

    public IconListPreference(Context context) {
        super(context);
    }
}

/*
 * Pairs a Context with a package name, handed together to ColorManager when the shared colour
 * manager is first built.
 */
package com.android.customization.model.color;

import android.content.Context;

/** The package whose theme colours the colour options set. */
public final class ColorPackageInfo {
    public final Context context;
    public final String packageName;

    public ColorPackageInfo(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}

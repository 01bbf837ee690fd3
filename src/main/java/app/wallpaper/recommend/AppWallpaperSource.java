/*
 * Represents an installed app that handles the set-wallpaper action as a wallpaper source at
 * priority 400, labelled with the app's name. Picking starts that app's activity through an
 * explicit component, and package matching compares against that activity's package. It supplies
 * no wallpaper asset of its own.
 */
package app.wallpaper.recommend;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import asset.WallpaperAsset;

public final class AppWallpaperSource extends WallpaperSource {
    public final ResolveInfo resolveInfo;

    public AppWallpaperSource(Context context, ResolveInfo resolveInfo, String id) {
        // The label is read from the package manager once, here, and stored in the base class.
        super(resolveInfo.loadLabel(context.getPackageManager()).toString(), id, 400);
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final int getIconSize() {
        return 48;
    }

    @Override
    public final void launchPicker(Activity activity) {
        ResolveInfo resolveInfo = this.resolveInfo;
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // An explicit component makes the set-wallpaper intent go to this one app rather than to a
        // chooser.
        ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        Intent intent = new Intent("android.intent.action.SET_WALLPAPER");
        intent.setComponent(componentName);
        // Request code 0, so the calling activity's result handling cannot tell this launch apart
        // from other launches that use 0.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public final WallpaperAsset loadWallpaper(Context context) {
        return null;
    }

    @Override
    public final boolean matchesPackage(String packageName) {
        return this.resolveInfo.activityInfo.packageName.equals(packageName);
    }

    @Override
    public final Drawable loadIcon(Context context) {
        return this.resolveInfo.loadIcon(context.getPackageManager());
    }
}

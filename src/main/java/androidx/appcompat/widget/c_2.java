package androidx.appcompat.widget;

import android.app.Activity;

import iconpicker.WallpaperSetTask;

/**
 * The app's posted tasks, kept under the name the shrinker gave them (not an AppCompat class):
 * kind picks what run does with target.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 27: the wallpaper is set, so its preview screen closes with RESULT_OK.
        Activity activity = ((WallpaperSetTask) target).getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

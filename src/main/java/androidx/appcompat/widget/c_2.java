/*
 * Runs one of two jobs on its target, chosen by kind: it reports a failed clip transcode, or it
 * closes the screen after a finished wallpaper set.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.videoclip.VideoClipActivity;
import com.welrovan.os14.launcher.R;

import iconpicker.WallpaperSetFragment;

/**
 * The app's posted tasks (not an AppCompat class):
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
        // Every kind other than 20 takes the wallpaper path below, so target must then be a
        // WallpaperSetFragment.
        if (kind == 20) {
            // The clip's transcode failed: the progress goes and the screen says so.
            VideoClipActivity clip = (VideoClipActivity) target;
            clip.binding().progressBar.setVisibility(View.GONE);
            clip.binding().loadingView.setVisibility(View.GONE);
            // Unlike the success path, the clip activity is not finished here.
            Toast.makeText(clip, R.string.clip_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Kind 27: the wallpaper is set, so its preview screen closes with RESULT_OK.
        Activity activity = ((WallpaperSetFragment) target).getActivity();
        // A fragment that is no longer attached has no activity, and then nothing happens.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

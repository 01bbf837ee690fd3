/*
 * Turns an apply callback into a RefreshTask on the main thread that carries the outcome and both
 * pages. Both outcomes post a task: success passes true and failure passes false, and the task
 * decides what to redraw.
 */
package colors;

import android.os.Handler;
import android.os.Looper;

import com.android.customization.model.color.RefreshTask;
import com.android.customization.model.color.WallpaperColorFragment;

import optionlist.OptionHolder;
import picker.ApplyCallback;

/**
 * Hands the colour section to the tasks that refresh it on the main thread: the tab set-up after
 * options load, and the tile refresh once the default colour is applied (target is the page tapped,
 * extra the page selected before).
 */
public final class ColorFragmentHolder implements ApplyCallback {
    public final WallpaperColorFragment fragment;
    public final OptionHolder target;
    public final OptionHolder extra;

    public ColorFragmentHolder(WallpaperColorFragment fragment, OptionHolder target, OptionHolder extra) {
        this.fragment = fragment;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onSuccess() {
        // The refresh is posted rather than run, so it happens on the main thread whichever thread
        // reports the result.
        new Handler(Looper.getMainLooper()).post(new RefreshTask(this, true, this.target, this.extra));
    }

    @Override
    public void onFailure() {
        new Handler(Looper.getMainLooper()).post(new RefreshTask(this, false, this.target, this.extra));
    }
}

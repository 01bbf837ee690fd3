/*
 * Each apply result becomes one post to the main looper. Both outcome methods build a NotifyTask
 * from the same three fields, which are fixed at construction. They differ only in the flag: true
 * for success, false for failure.
 */
package themebridge;

import android.os.Handler;
import android.os.Looper;

import com.android.customization.model.color.NotifyTask;

import optionlist.OptionHolder;
import picker.ApplyCallback;

/**
 * Hears whether a tapped colour was applied (on the colour job's thread) and hands the result to
 * the main thread: NotifyTask publishes it and relights the tapped page and the one lit before.
 */
public final class SelectionCallback implements ApplyCallback {
    /** The tapped tile's ColorSelectListener. */
    public final Object listener;
    /**
     * The holder of the tapped tile; previous is the holder that was lit before the tap.
     */
    public final OptionHolder holder;
    public final OptionHolder previous;

    public SelectionCallback(Object listener, OptionHolder holder, OptionHolder previous) {
        this.listener = listener;
        this.holder = holder;
        this.previous = previous;
    }

    @Override
    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(new NotifyTask(this, true, holder, previous));
    }

    @Override
    public void onFailure() {
        new Handler(Looper.getMainLooper()).post(new NotifyTask(this, false, holder, previous));
    }
}

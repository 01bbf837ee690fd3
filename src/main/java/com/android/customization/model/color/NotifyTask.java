/*
 * Finishes a color selection on the UI thread. It publishes notifyOnly through the fragment's live
 * data, points the new holder at the fragment's selected options, refreshes that holder's adapter
 * and the previous one's if it differs, and finally clears the fragment's pending option.
 */
package com.android.customization.model.color;

import android.util.Log;

public final class NotifyTask implements Runnable {
    public final themebridge.SelectionCallback owner;
    public final boolean notifyOnly;
    public final optionlist.OptionHolder holder;
    public final optionlist.OptionHolder extra;

    public NotifyTask(themebridge.SelectionCallback owner, boolean notifyOnly, optionlist.OptionHolder holder, optionlist.OptionHolder extra) {
        this.owner = owner;
        this.notifyOnly = notifyOnly;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void run() {
        final optionlist.OptionHolder holder = this.holder;
        final ColorSelectListener listener = (ColorSelectListener) this.owner.listener;
        // LiveData.setValue has to be called on the main thread, so this runnable must be posted
        // there.
        listener.owner.model.getLiveData().setValue(this.notifyOnly);
        try {
            holder.options = listener.owner.selectedOptions;
            holder.adapter.notifyDataSetChanged();
            // The previous holder is skipped when absent or identical to the new one, so no
            // adapter is refreshed twice.
            if (this.extra != null && this.extra != holder) {
                this.extra.adapter.notifyDataSetChanged();
            }
        } catch (IllegalArgumentException e2) {
            Log.e("测试", "onSuccess: ", e2);
        }
        WallpaperColorFragment.pendingOption = null;
    }
}

/*
 * Refreshes the option lists after colors are applied, reaching the fragment through a
 * ColorFragmentHolder. Like NotifyTask, it publishes notifyOnly, points the target holder at the
 * fragment's selected options and refreshes the target and a different extra holder. When the
 * pending option is a DefaultColorOption, every other cached holder is refreshed as well. The
 * pending option is cleared at the end in every case, including after a logged
 * IllegalArgumentException.
 */
package com.android.customization.model.color;

import android.util.Log;

import java.util.HashSet;

import colors.ColorFragmentHolder;

public final class RefreshTask implements Runnable {
    public final ColorFragmentHolder task;
    public final boolean notifyOnly;
    public final optionlist.OptionHolder target;
    public final optionlist.OptionHolder extra;

    public RefreshTask(ColorFragmentHolder task, boolean notifyOnly, optionlist.OptionHolder target, optionlist.OptionHolder extra) {
        this.task = task;
        this.notifyOnly = notifyOnly;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        final optionlist.OptionHolder target = this.target;
        final WallpaperColorFragment fragment = this.task.fragment;
        fragment.model.getLiveData().setValue(this.notifyOnly);
        try {
            // The holder shares the fragment's list object, so later changes to the selection show
            // up in it.
            target.options = fragment.selectedOptions;
            target.adapter.notifyDataSetChanged();

            if (this.extra != null && this.extra != target) {
                this.extra.adapter.notifyDataSetChanged();
            }

            // A default option changes what every list shows, so all cached holders are redrawn
            // except the extra one, already refreshed above, and the fragment's current holder.
            if (WallpaperColorFragment.pendingOption instanceof DefaultColorOption) {
                HashSet<optionlist.OptionHolder> mCachedHolders = fragment.cachedHolders;
                for (optionlist.OptionHolder cachedHolder : mCachedHolders) {
                    if (cachedHolder != this.extra && cachedHolder != fragment.currentHolder) {
                        cachedHolder.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (IllegalArgumentException e2) {
            Log.e("测试", "onSuccess: ", e2);
        }
        WallpaperColorFragment.pendingOption = null;
    }
}

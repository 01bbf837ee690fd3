package com.android.customization.model.color;

import androidx.lifecycle.Observer;

/**
 * Observer that flags a color update on the fragment and refreshes it.
 */

public final class SettingsHelper implements Observer {

    public final WallpaperColorFragment owner;

    public SettingsHelper(final WallpaperColorFragment wallpaperColorFragment) {
        this.owner = wallpaperColorFragment;
    }

    @Override
    public final void onChanged(final Object wallpaperColorWrap) {
        // The value is ignored. The flag is set before refreshColors so the refresh sees a pending
        // update.
        this.owner.hasColorUpdate = true;
        this.owner.refreshColors();
    }
}

/*
 * Reacts to rewarded-ad events for the two click listeners that show rewarded ads. Mode 0 serves
 * ThemeDownloadClickListener and any other mode serves WallpaperSetClickListener, and the listener
 * field is cast to match. On reward it marks that listener's activity as rewarded; on show it
 * dismisses that listener's hint dialog if it is still open. The mode and the listener's type must
 * agree, or the casts throw ClassCastException.
 */
package app.themestore.ui;

import android.view.View;

import com.android.customization.model.color.UiRunnable;
import com.welrovan.theme.store.WallpaperSetActivity;

public final class AdClosedCallback extends com.bumptech.glide.d {
    public final int mode;
    public final View.OnClickListener listener;

    public AdClosedCallback(int mode, View.OnClickListener onClickListener) {
        this.mode = mode;
        this.listener = onClickListener;
    }

    @Override
    public final void onAdReward() {

        // A theme download only gets the flag set. A wallpaper set also posts a UiRunnable, built
        // with this callback and code 3, to the activity's UI thread.
        switch (this.mode) {
            case 0:
                ((ThemeDownloadClickListener) listener).activity.isRewarded = true;
                return;
            default:
                WallpaperSetActivity wallpaperSetActivity = ((WallpaperSetClickListener) listener).activity;
                wallpaperSetActivity.isRewarded = true;
                wallpaperSetActivity.runOnUiThread(new UiRunnable(this, 3));
                return;
        }
    }

    @Override
    public final void onAdShow() {
        switch (this.mode) {
            case 0:
                ThemeDownloadClickListener themeDownloadClickListener = (ThemeDownloadClickListener) listener;
                // The isShowing check keeps dismiss from running on a dialog that has already
                // closed.
                if (themeDownloadClickListener.dialog.isShowing()) {
                    themeDownloadClickListener.dialog.dismiss();
                    return;
                }
                return;
            default:
                WallpaperSetClickListener wallpaperSetClickListener = (WallpaperSetClickListener) listener;
                if (wallpaperSetClickListener.dialog.isShowing()) {
                    wallpaperSetClickListener.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}

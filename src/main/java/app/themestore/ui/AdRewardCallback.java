/*
 * Ad callbacks for one download tap: on show, they close the tap's hint dialog if it is open, and
 * on reward they call the activity's unlockAfterReward.
 */
package app.themestore.ui;

public final class AdRewardCallback extends com.bumptech.glide.d {
    public final DownloadClickListener parent;

    public AdRewardCallback(DownloadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdShow() {
        if (parent.themeItem.isShowing()) {
            parent.themeItem.dismiss();
        }
    }

    @Override
    public void onAdReward() {
        parent.activity.unlockAfterReward();
    }
}

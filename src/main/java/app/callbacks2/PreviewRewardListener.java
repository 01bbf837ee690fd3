/*
 * Applies the previewed wallpaper once a rewarded ad closes after a reward: onAdReward sets the
 * activity's rewardEarned flag and onAdClosed reads it.
 */
package app.callbacks2;

import com.liveeffectlib.preview.PreviewActivity;

import ads.RewardListener;

public final class PreviewRewardListener implements RewardListener {
    public final int kind;
    public final PreviewActivity activity;

    public PreviewRewardListener(PreviewActivity activity, int type){
        this.kind=type;
        this.activity=activity;
    }

    private final void doNothing() {}

    @Override
    public final void onAdClosed() {
        // Kind 0 does nothing on close. Any other kind applies the wallpaper, but only if the
        // reward arrived first.
        switch (this.kind) {
            case 0:
                break;
            default:
                PreviewActivity previewActivity = this.activity;
                if (previewActivity.rewardEarned) {
                    previewActivity.applyWallpaper();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdReward() {
        // Both branches set the same flag, so kind does not change how a reward is handled.
        switch (kind) {
            case 0:
                activity.rewardEarned = true;
                return;
            default:
                activity.rewardEarned = true;
                return;
        }
    }
}

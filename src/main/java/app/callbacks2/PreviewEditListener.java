/*
 * Opens the wallpaper editor after a rewarded ad. onAdReward flags the preview activity. When the
 * ad closes, a flagged activity starts EditActivity with its wallpaper item as an extra. Closing
 * without a reward opens nothing.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import ads.RewardListener;

public final class PreviewEditListener implements RewardListener {
    public final PreviewActivity activity;
    // Where a tapped search keyword starts its search (AutoLineBreakLayout.keywordListener).
    public final Context context;
    public PreviewEditListener(PreviewActivity activity) {
        this.activity=activity;
        this.context = activity;
    }


    @Override
    public void onAdClosed() {
        PreviewActivity activity=this.activity;
        // rewardEarned must be set by onAdReward before the close arrives. The flag is only read
        // here, never cleared.
        if (activity.rewardEarned) {
            WallpaperItem wallpaperItem = activity.wallpaperItem;
            Intent intent=new Intent(activity,EditActivity.class);
            intent.putExtra("extra_wallpaper_item", wallpaperItem);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdReward() {
        activity.rewardEarned = true;
    }
}

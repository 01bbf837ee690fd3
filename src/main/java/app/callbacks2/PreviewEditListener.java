package app.callbacks2;

import android.content.Intent;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import ads.RewardListener;

/**
 * Opens the editor for the item when the ad closes, but only if onAdReward ran first. Closing
 * without a reward does nothing.
 */
public final class PreviewEditListener implements RewardListener {
    public final PreviewActivity activity;
    public PreviewEditListener(PreviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdClosed() {
        PreviewActivity activity=this.activity;
        if (activity.rewarded) {
            WallpaperItem wallpaperItem = activity.wallpaperItem;
            Intent intent=new Intent(activity,EditActivity.class);
            intent.putExtra("extra_wallpaper_item", wallpaperItem);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdReward() {
        activity.rewarded = true;
    }
}

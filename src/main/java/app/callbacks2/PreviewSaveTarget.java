/*
 * Takes a bitmap loaded by Glide and stores it as the preview wallpaper's thumbnail file. It then
 * saves the wallpaper item so the item records the new path.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.liveeffectlib.preview.PreviewActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import utils.LiveWallpaperFiles;

public final class PreviewSaveTarget extends CustomTarget {
    public final PreviewActivity activity;

    public PreviewSaveTarget(PreviewActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition)
    {
        Bitmap bitmap = (Bitmap)resource;
        PreviewActivity previewActivity = activity;
        // The path goes onto the item first because saveWallpaperItem below writes the item with
        // whatever thumbnailPath it holds. The item's name picks the file.
        activity.wallpaperItem.thumbnailPath = LiveWallpaperFiles.getThumbnailPath(previewActivity, previewActivity.wallpaperItem.name);
        LiveWallpaperFiles.saveBitmap(bitmap, activity.wallpaperItem.thumbnailPath);
        LiveWallpaperFiles.saveWallpaperItem(activity, activity.wallpaperItem);
    }

    // The bitmap is written out in onResourceReady and not held, so nothing is let go here.
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}

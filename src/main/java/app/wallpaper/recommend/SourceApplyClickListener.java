/*
 * Opens a wallpaper preview when a card is clicked. A recommended wallpaper set on the section
 * controller takes precedence and is previewed with keepCurrent forced to true. Otherwise the
 * wallpaper given at construction is previewed with this listener's own keepCurrent flag. Both
 * paths mark the host's shared PreviewRequest active before passing it to showPreview with the
 * host activity.
 */
package app.wallpaper.recommend;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.graphics.WallpaperSectionFactory;
import app.iconpicker.PreviewRequest;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.CustomizationPickerActivity;

import host.PickerHost;

public final class SourceApplyClickListener implements View.OnClickListener {
    public final WallpaperSectionController sectionController;
    public final WallpaperInfo wallpaperInfo;
    public final boolean keepCurrent;
    public final WallpaperSectionFactory listener;

    public SourceApplyClickListener(WallpaperSectionController wallpaperSectionController, WallpaperInfo wallpaperInfo, boolean keepCurrent, WallpaperSectionFactory wallpaperSectionFactory) {
        this.sectionController = wallpaperSectionController;
        this.wallpaperInfo = wallpaperInfo;
        this.keepCurrent = keepCurrent;
        this.listener = wallpaperSectionFactory;
    }

    @Override
    public final void onClick(View view) {
        WallpaperInfo wallpaperInfo = this.sectionController.recommendWallpaper;
        // The controller's host must be a CustomizationPickerActivity, or this cast throws.
        CustomizationPickerActivity pickerActivity = (CustomizationPickerActivity) this.sectionController.host;
        WallpaperInfo givenWallpaper = this.wallpaperInfo;
        if (wallpaperInfo != null) {
            PickerHost pickerHost = pickerActivity.pickerHost;
            PreviewRequest previewRequest = (PreviewRequest) pickerHost.previewRequest;
            // The request is shared through the picker host and changed in place, so these flags
            // are set before it is handed to showPreview.
            previewRequest.active = true;
            previewRequest.keepCurrent = true;
            wallpaperInfo.showPreview((FragmentActivity) pickerHost.activity, (PreviewRequest) pickerHost.previewRequest, 2);
        } else {
            PickerHost givenHost = pickerActivity.pickerHost;
            PreviewRequest request = (PreviewRequest) givenHost.previewRequest;
            request.active = true;
            request.keepCurrent = this.keepCurrent;
            givenWallpaper.showPreview((FragmentActivity) givenHost.activity, (PreviewRequest) givenHost.previewRequest, 2);
        }
        this.listener.getClass();
    }
}

package androidx.window.embedding;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.picker.theme.ThemeSelectedListener;
import com.android.customization.picker.theme.WallpaperColorsCallback;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.android.wallpaper.widget.LockScreenPreviewer;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.RippleView;
import com.dalnorio.lib.framewidget.NewCropPhotoActivity;

import picker.OptionSelectorController;

import themestore.ThemeSearchLayoutBinding;

import timing.RippleChoiceListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import callback.ActionCallback;

import iconpicker.WallpaperSetFragment;

import iconback.IconBackController;

import picker.PickerCallback;
import picker.PickerListener;
import picker.PreviewState;

import data.ThemeOption;

/**
 * One object serves many single-method callbacks. Each method casts target to its own type, so target
 * must match the callback this instance is handed to, or a ClassCastException follows. Methods
 * that switch on type pick a branch by it; the others ignore it.
 */
public final class c_2 implements ActivityResultCallback, ActionCallback, ThemeSearchLayoutBinding, PickerListener, PickerCallback {
    public final int type;
    public final Object target;

    public c_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    final public void runPreview() {
        ((LockScreenPreviewer) this.target).showTime();
    }

    /**
     * Type 10 updates the wallpaper setter. Every other type forwards the colors to WallpaperColorsCallback.
     */
    final public void onColorsRead(WallpaperColorWrap wallpaperColorWrap) {
        switch (this.type) {
            case 10:
                WallpaperSetFragment wallpaperSetter = (WallpaperSetFragment) this.target;
                wallpaperSetter.wallpaperColors = wallpaperColorWrap;
                PreviewState previewState = wallpaperSetter.previewState;
                // Mode is 2 only when colors are present and the lowest bit of their hints is set. Null
                // colors give 3.
                previewState.colorMode = wallpaperColorWrap != null && (wallpaperColorWrap.getColorHints() & 1) != 0 ? 2 : 3;
                // Re-applies the current state so the new colors and mode take effect.
                previewState.update(previewState.current);
                return;
            default:
                ((WallpaperColorsCallback) this.target).onColorsRead(wallpaperColorWrap);
        }
    }

    @Override
    final public void reloadWallpaper() {
        WallpaperSectionController wallpaperSectionController = (WallpaperSectionController) this.target;
        WallpaperInfo wallpaperInfo = wallpaperSectionController.homeWallpaper;
        // There is nothing to reload until a wallpaper has been recorded in homeWallpaper.
        if (wallpaperInfo != null) {
            wallpaperSectionController.setCurrentWallpapers(wallpaperInfo, wallpaperSectionController.lockWallpaper);
        }
    }

    @Override
    final public void onOptionsLoaded(List data) {
        // Type 2 fills the theme section's selector. Every other type fills the icon back list.
        switch (this.type) {
            case 2:
                final com.android.customization.picker.theme.ThemeSectionController section = (com.android.customization.picker.theme.ThemeSectionController) this.target;
                OptionSelectorController selector = new OptionSelectorController(section.list, data, section.useGrid, 0);
                section.selector = selector;
                // The listener is attached before the options are initialised and a selection is
                // set, so any notifications from those calls reach it.
                selector.listeners.add(new ThemeSelectedListener(section));
                section.selector.initOptions(section.manager);
                // The first active option wins, and later active ones are ignored.
                for (ThemeOption option : (List<ThemeOption>) data) {
                    if (option.isActive(section.manager)) {
                        section.appliedTheme = option;
                        break;
                    }
                }
                // Falls back to the first option. appliedTheme is not cleared beforehand, so a value from an
                // earlier load survives when no option is active. An empty list with appliedTheme still null
                // throws IndexOutOfBoundsException.
                if (section.appliedTheme == null) {
                    section.appliedTheme = (ThemeOption) data.get(0);
                }
                section.selector.setSelectedOption(section.appliedTheme);
                return;
            default:
                IconBackController controller = (IconBackController) this.target;
                // Replaces the whole list rather than merging into it.
                controller.options.clear();
                controller.options.addAll(data);
                // An empty result keeps the previous selection.
                if (controller.options.size() > 0) {
                    controller.selectedOption = controller.options.get(0);
                }
                RecyclerView.Adapter adapter = controller.adapter;
                // Skipped while no adapter is set; the options are stored regardless.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    final public void onActivityResult(Object result) {
        final Object target = this.target;
        final int type = this.type;
        // The result must be a Uri, and null counts as nothing picked.
        Uri uri = (Uri) result;
        // Type 1 starts a crop, type 6 passes a video on, and any other type passes a photo to the
        // crop screen.
        switch (type) {
            case 1:
                String tag = EditInfoActivity.sTag;
                EditInfoActivity editInfoActivity = (EditInfoActivity) target;
                editInfoActivity.getClass();
                if (uri != null) {
                    uri.toString();
                    StringBuilder stringBuilder = new StringBuilder();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH-mm-ss", Locale.SIMPLIFIED_CHINESE);
                    String imageDir = EditInfoActivity.getImageDir();
                    stringBuilder.append(imageDir);
                    stringBuilder.append("/launcher_");
                    stringBuilder.append(simpleDateFormat.format(new Date()));
                    stringBuilder.append(".png");
                    editInfoActivity.cropOutputPath = stringBuilder.toString();
                    File file = new File(imageDir);
                    // Creates the whole directory chain when it is missing.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("crop", "true");
                    // The crop is square. outputX and outputY both come from one dimension
                    // resource, truncated to whole pixels.
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    int size = (int) editInfoActivity.getResources().getDimension(R.dimen.edit_icon_crop_size);
                    intent.putExtra("outputX", size);
                    intent.putExtra("outputY", size);
                    intent.putExtra("scale", true);
                    intent.putExtra("outputFormat", "PNG");
                    intent.putExtra("return-data", true);
                    intent.addFlags(1);
                    editInfoActivity.sourceUri = uri;
                    try {
                        // The result returns with request code 16. If no activity handles the crop
                        // action, the exception is only printed, and sourceUri and cropOutputPath
                        // stay set.
                        editInfoActivity.startActivityForResult(intent, 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 6:
                ArrayList selectedList = VideoSelectorActivity.sSelectedList;
                VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) target;
                if (uri != null) {
                    videoSelectorActivity.getClass();
                    uri.toString();
                    ArrayList videoUris = new ArrayList();
                    videoUris.add(uri);
                    // The single pick is passed on as a one-element list.
                    videoSelectorActivity.onUrisSelected(videoUris);
                } else {
                    // A cancelled pick closes the selector.
                    videoSelectorActivity.finish();
                }
                return;
            default:
                int requestCode = NewCropPhotoActivity.sRequestCode;
                NewCropPhotoActivity cropPhotoActivity = (NewCropPhotoActivity) target;
                cropPhotoActivity.getClass();
                // A null uri is ignored here, and the activity stays open.
                if (uri != null) {
                    ArrayList photoUris = new ArrayList();
                    photoUris.add(uri);
                    cropPhotoActivity.onUrisSelected(photoUris);
                    // postInvalidate queues a redraw and may be called from any thread.
                    cropPhotoActivity.cropView.postInvalidate();
                }
        }
    }

    @Override
    final public void onComplete(RippleView rippleView) {
        ((RippleChoiceListener) this.target).trigger(0);
    }

    @Override
    final public void onError(Throwable error) {
        // Both types log alike, and a null error logs nothing.
        switch (this.type) {
            case 2:
                if (error != null) {
                    Log.e("OptionsFecthedListener", "Error loading options", error);
                }
                return;
            default:
                if (error != null) {
                    Log.e("OptionsFecthedListener", "Error loading options", error);
                }
        }
    }
}

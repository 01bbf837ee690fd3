/*
 * One dialog click listener serves three dialogs, chosen by mode, and target is cast to the
 * matching owner. Mode 0 turns the tapped item into a wallpaper target and starts
 * WallpaperApplyTask. Mode 1 cancels the dialog and finishes the ImageSelectorActivity. Any other
 * mode calls onConfirmed on the IconPickerFragment that is the dialog fragment's target fragment.
 */
package app.themestore.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.iconpicker.IconPickerDialogFragment;
import app.iconpicker.IconPickerFragment;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // Item 0 sets target 1, item 1 sets target 2, any other item sets both (3)
                int wallpaperTarget = 1;
                if (which != 0) {
                    wallpaperTarget = which != 1 ? 3 : 2;
                }
                final WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) this.target;
                // The activity is passed twice, once as the task's owner and once as its Context.
                // THREAD_POOL_EXECUTOR runs the task beside other AsyncTasks instead of on the
                // serial default. Example: which = 1 gives target 2.
                new WallpaperApplyTask(wallpaperSetActivity, wallpaperSetActivity, wallpaperTarget).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 1:
                dialogInterface.cancel();
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.target;
                imageSelectorActivity.finish();
                return;
            default:
                IconPickerFragment iconPickerFragment = (IconPickerFragment) ((IconPickerDialogFragment) this.target).getTargetFragment();
                iconPickerFragment.onConfirmed();
                return;
        }
    }
}

/*
 * Applies a wallpaper in two stages. setWallpaper locks the orientation and asks for a
 * destination, handing the answer to a WallpaperActionHandler. setWallpaperWithCrop decodes the
 * crop, sets it through WallpaperManager on a background executor, and reports back on the main
 * thread. Both save the activity's requested orientation in pendingOrientation before locking it;
 * the apply restores it through ActivityOrientationConsumer. The dialog field is shared with
 * WallpaperProgressDialogObserver, which may dismiss the dialog first if the activity is
 * destroyed.
 */
package com.android.wallpaper.module;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.wallpaper.model.WallpaperInfo;
import com.welrovan.os14.launcher.R;

import java.util.Optional;

import asset.WallpaperAsset;
import preferences.PreferenceStore;
import iconpicker.ActionListener;

/**
 * Applies a wallpaper: decodes the crop, sets it as home and/or lock wallpaper, with a progress
 * dialog up and the screen turned no further until it is done.
 */
public final class WallpaperSetter {
    /**
     * Non-null only while an apply is showing progress; both the completion post and the lifecycle
     * observer set it back to null after dismissing it.
     */
    public ProgressDialog dialog;
    /** The orientation the activity had before it was locked for the apply. */
    public Optional<Integer> pendingOrientation = Optional.empty();
    /** Told when a wallpaper was applied. */
    public Object callback;
    /**
     * Set only by the four-argument constructor; the no-argument form leaves this and preferences
     * null.
     */
    public WallpaperStore store;
    public PreferenceStore preferences;

    public WallpaperSetter() {
    }

    public WallpaperSetter(WallpaperStore store, PreferenceStore preferences, Object logger, boolean isExperimental) {
        this.store = store;
        this.preferences = preferences;
    }

    /**
     * Asks where to set the wallpaper: home, lock or both (a live wallpaper, home or both). The
     * screen keeps its orientation while the question is open.
     */
    public void setWallpaper(FragmentActivity activity, FragmentManager fragmentManager, ActionListener actionListener, boolean isLive) {
        // Hears the answer for the listener: a close without one gives the screen its turning back first.
        ActionListener listener = new WallpaperActionHandler(this, actionListener, activity);
        // Saved before locking, so the restore later puts back what the activity asked for rather
        // than the locked value.
        this.pendingOrientation = Optional.of(activity.getRequestedOrientation());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // A live wallpaper gets no lock-only choice. Items and destinations are indexed in
        // parallel, so which maps straight to a flag: for a static wallpaper, item 1 is FLAG_LOCK.
        String[] items = isLive
                ? new String[] {activity.getString(R.string.set_wallpaper_home), activity.getString(R.string.set_wallpaper_both)}
                : new String[] {activity.getString(R.string.set_wallpaper_home), activity.getString(R.string.set_wallpaper_lock),
                        activity.getString(R.string.set_wallpaper_both)};
        int[] destinations = isLive
                ? new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK}
                : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};
        // Choosing an item reports its flag (for example both = FLAG_SYSTEM | FLAG_LOCK = 1 | 2 =
        // 3); a cancel reports false instead.
        new AlertDialog.Builder(activity).setTitle(R.string.set_wallpaper)
                .setItems(items, (dialog, which) -> listener.onDestinationSelected(destinations[which]))
                .setOnCancelListener(dialog -> listener.onDialogClosed(false))
                .show();
    }

    /**
     * destination: WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both. cropRect is in pixels of the
     * raw image scaled by scale.
     */
    public void setWallpaperWithCrop(FragmentActivity activity, WallpaperInfo wallpaperInfo, WallpaperAsset asset,
                                     int destination, float scale, Rect cropRect, WallpaperSetCallback callback) {
        // The orientation stays locked for the whole apply, so turning the device does not change
        // it mid-decode.
        this.pendingOrientation = Optional.of(activity.getRequestedOrientation());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // A finishing activity gets no dialog, because its window is going away; the field then
        // stays null and the dismissal at the end skips it.
        if (!activity.isFinishing()) {
            this.dialog = new ProgressDialog(activity);
            this.dialog.setMessage(activity.getString(R.string.set_wallpaper_progress_message));
            this.dialog.setIndeterminate(true);
            // Covers the case where the activity is destroyed before the result is posted back.
            activity.getLifecycle().addObserver(new WallpaperProgressDialogObserver(this));
            this.dialog.show();
        }
        Context context = activity.getApplicationContext();
        // Maps the crop back to raw-image pixels, rounding down. With scale 2 and cropRect (100,
        // 50, 1180, 2450), rawRect is (50, 25, 590, 1225), while the decode target keeps the
        // scaled size of 1080 by 2400.
        Rect rawRect = new Rect((int) Math.floor(cropRect.left / scale), (int) Math.floor(cropRect.top / scale),
                (int) Math.floor(cropRect.right / scale), (int) Math.floor(cropRect.bottom / scale));
        // The decoded result is moved onto decodeExecutor, so the blocking setBitmap call does not
        // run on the thread that delivered the bitmap.
        asset.decodeBitmapRegion(rawRect, cropRect.width(), cropRect.height(), false, bitmap -> WallpaperAsset.decodeExecutor.execute(() -> {
            // A null bitmap is turned into an error, so the caller gets onError rather than a
            // silent success.
            Throwable error = bitmap == null ? new IllegalStateException("The wallpaper could not be decoded") : null;
            if (error == null) {
                try {
                    // A null visible-crop hint uses the whole bitmap, true allows backup, and
                    // destination is the flag chosen earlier.
                    WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, destination);
                } catch (Exception e) {
                    // Any failure, such as an IOException, is kept and reported rather than thrown
                    // on the executor thread.
                    error = e;
                }
            }
            // Copied into an effectively final local so the posted lambda can read it.
            Throwable result = error;
            // The dialog, the orientation and the callback are all handled on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.dialog != null) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
                // Restores the orientation saved at the start; it does nothing if none was saved.
                this.pendingOrientation.ifPresent(new ActivityOrientationConsumer(this, activity));
                // Exactly one of onSuccess and onError runs for each apply, after the dialog is
                // gone.
                if (result == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(result);
                }
            });
        }));
    }
}

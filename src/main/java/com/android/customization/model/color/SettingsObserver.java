/*
 * ContentObserver whose behavior is fixed by a type chosen through its constructor. Type 1 holds a
 * ModeController weakly and reapplies its mode when it is 0 or 1; type 2 posts a ChangeRunnable to
 * the watcher's host activity's main looper; type 3 syncs a RingtoneSeekBar with the ring volume.
 * Type 0, set through the generic constructor, clears a ColorManager's cache when the overlay
 * packages setting changes. The handler passed to super decides the thread that runs onChange.
 */
package com.android.customization.model.color;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrovan.os14.switchwidget.util.RingtoneSeekBar;

import java.lang.ref.WeakReference;

public final class SettingsObserver extends ContentObserver {
    public final int type;
    public final Object target;

    public SettingsObserver(RingtoneSeekBar bar, Handler handler) {
        // Notifications are delivered on the given handler's thread, so the seek bar is updated
        // there.
        super(handler);
        this.type = 3;
        this.target = bar;
    }

    public SettingsObserver(Object target, int type) {
        // A null handler makes onChange run on whatever thread delivers the notification; types 0
        // and 2 are built this way.
        super(null);
        this.type = type;
        this.target = target;
    }

    public SettingsObserver(modes.ModeController controller) {
        // The no-argument Handler binds to the constructing thread's looper, which must exist.
        super(new Handler());
        this.type = 1;
        // A weak reference lets the controller be collected while registered; once it is gone,
        // changes are ignored.
        this.target = new WeakReference<>(controller);
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        switch (this.type) {
            case 1:
                super.onChange(selfChange);
                modes.ModeController controller = (modes.ModeController) ((WeakReference) this.target).get();
                if (controller == null) return;

                int mode = controller.getMode();
                // Only modes 0 and 1 are reapplied; any other value is left as is.
                if (mode == 0) {
                    controller.applyMode(0);
                } else if (mode == 1) {
                    controller.applyMode(1);
                }
                return;
            case 2: {
                super.onChange(selfChange);
                observers.ChangeWatcher watcher = (observers.ChangeWatcher) this.target;
                watcher.getClass();

                // The watcher's host must be an Activity, and the work is moved to its main
                // looper.
                Looper mainLooper = ((Activity) watcher.host).getMainLooper();
                new Handler(mainLooper).post(new dispatch.ChangeRunnable(watcher));
                return;
            }
            case 3:
                RingtoneSeekBar ringtoneSeekBar = (RingtoneSeekBar) this.target;
                // Stream type 2 is AudioManager.STREAM_RING, and its current volume becomes the
                // bar's progress.
                int streamVolume = ringtoneSeekBar.audioManager.getStreamVolume(2);
                ringtoneSeekBar.seekBar.setProgress(streamVolume);
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange, Uri uri) {
        // For every type other than 0, the base implementation forwards to onChange(boolean), so
        // the switch above runs.
        switch (this.type) {
            case 0:
                super.onChange(selfChange, uri);
                // Only the overlay packages setting matters; any other changed URI leaves the
                // cache intact.
                if (!TextUtils.equals(uri.getLastPathSegment(), "theme_customization_overlay_packages")) return;
                ((ColorManager) this.target).cache.clear();
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }
}

/*
 * Handler with two modes, set by the constructor used. Built from a WallpaperSetActivity (mode 0),
 * it handles the codes WallpaperApplyTask sends. Message 1001 hides the loading view and shows a
 * short failure toast, and 1002 shows a long success toast. Built from another Handler (mode 1),
 * it forwards each message to that handler's handleMessage and drops a
 * WindowManager.BadTokenException. Both constructors use the no-argument Handler constructor, so
 * each must be created on a thread with a Looper, and that thread runs handleMessage.
 */
package app.themestore.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.WallpaperSetActivity;

public final class WallpaperSetHandler extends Handler {
    public final int mode;
    public final Object object;

    public WallpaperSetHandler(Handler handler) {
        this.mode = 1;
        this.object = handler;
    }

    public WallpaperSetHandler(WallpaperSetActivity wallpaperSetActivity) {
        this.mode = 0;
        this.object = wallpaperSetActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                int what = message.what;
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) this.object;
                if (what == 1001) {
                    wallpaperSetActivity.findViewById(R.id.loading).setVisibility(View.INVISIBLE);
                    Toast.makeText(wallpaperSetActivity.getApplicationContext(), R.string.save_custom_wallpaper_failed, Toast.LENGTH_SHORT).show();
                }
                // A message has one what value, so at most one of these two branches runs.
                if (message.what == 1002) {
                    Toast.makeText(wallpaperSetActivity.getApplicationContext(), R.string.set_wallpaper_success, Toast.LENGTH_LONG).show();
                }
                super.handleMessage(message);
                return;
            default:
                try {
                    ((Handler) this.object).handleMessage(message);
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    return;
                }
        }
    }
}

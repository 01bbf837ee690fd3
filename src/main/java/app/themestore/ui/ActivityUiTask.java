/*
 * Runs off the UI thread and drives one of two activity effects, chosen by mode. Mode 0 fades the
 * theme tab activity by posting alpha steps to its alphaHandler: down from 1 to 0.5 when flag is
 * true, and back up to about 1 when it is false. Any other mode changes the wallpaper picker's
 * window flag or hides its panel. The activity's type must match the mode, or the cast throws
 * ClassCastException.
 */
package app.themestore.ui;

import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.theme.store.NewThemeTabActivity;

public final class ActivityUiTask implements Runnable {
    public final int mode;
    public final AppCompatActivity activity;
    public final boolean flag;

    public ActivityUiTask(AppCompatActivity activity, boolean flag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        Message msg;

        switch (mode) {
            case 0:
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) activity;

                if (flag) {
                    float alpha = 1f;

                    // Each step waits 4 ms and lowers alpha by 0.01, so about 50 messages (what 1,
                    // Float alpha in obj) cover roughly 200 ms; this thread only posts the values
                    // and never applies them.
                    while (alpha > 0.5f) {
                        try {
                            // An interrupt during the sleep is only printed, and the fade goes on
                            // with the next step.
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        msg = newThemeTabActivity.alphaHandler.obtainMessage();
                        msg.what = 1;
                        alpha -= 0.01f;
                        msg.obj = alpha;
                        newThemeTabActivity.alphaHandler.sendMessage(msg);
                    }
                } else {
                    float alpha = 0.5f;

                    // Mirror of the fade-out: it starts from 0.5 and rises in 0.01 steps until
                    // alpha reaches 0.99, which takes about 49 posts.
                    while (alpha < 0.99f) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        msg = newThemeTabActivity.alphaHandler.obtainMessage();
                        msg.what = 1;
                        alpha += 0.01f;
                        msg.obj = alpha;
                        newThemeTabActivity.alphaHandler.sendMessage(msg);
                    }
                }
                break;
            default:
                WallpaperPickerActivity wallpaperPickerActivity
                        = (WallpaperPickerActivity) activity;

                if (!flag) {
                    // Sets the show-wallpaper window flag to match the flag when it differs
                    int windowFlags = flag ? WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER : 0;
                    // In this branch flag is false, so windowFlags is 0, and setFlags runs only
                    // when the window currently has FLAG_SHOW_WALLPAPER, which it then clears.
                    if (windowFlags != (wallpaperPickerActivity.getWindow().getAttributes().flags
                            & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER)) {
                        wallpaperPickerActivity.getWindow().setFlags(windowFlags,
                                WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
                    }
                } else {
                    // With flag true, the window flags are left alone and only the picker panel is
                    // hidden, while it keeps its layout space.
                    wallpaperPickerActivity.pickerPanel.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}

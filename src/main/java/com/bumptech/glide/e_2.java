/*
 * Collects unrelated static helpers for toasts, analytics events, writing text files, finding the
 * default music app and the alert dialog theme. None of them keep state.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;

import com.umeng.analytics.MobclickAgent;
import com.welrovan.os14.launcher.R;

/**
 * The app's own helpers (not a Glide class).
 */
public abstract class e_2 {
    /** Shows text in a short toast. */
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Logs an analytics event. */
    public static void t(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** Writes text to file, making its folder; a failure is printed. */
    public static void writeText(File file, String text) {
        // The parent folder is created first, and FileWriter replaces any existing content rather
        // than appending.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The package of the default music player, null when there is none. */
    public static String getDefaultMusicPlayer(Context context) {
        // What a main selector activity for the music category resolves to.
        Intent music = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC);
        // resolveActivity with no flags returns the best match, or null when nothing handles the
        // intent.
        ResolveInfo info = context.getPackageManager().resolveActivity(music, 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /** The theme of the app's alert dialogs. */
    public static int getAlertDialogTheme(Context context) {
        // The context is not used; every caller gets the same style resource.
        return R.style.AppAlertDialogTheme;
    }
}

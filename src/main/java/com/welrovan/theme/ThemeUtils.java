/*
 * Static helpers for the theme screens. Like flags and counts, the chosen theme package and the
 * theme file name are kept in shared preferences. The vote helpers post a form to a feedback
 * endpoint, and other helpers check connectivity and write bitmaps to files. Like state is keyed
 * per item by adding a suffix to the caller's string, so the getter and setter must get the same
 * string. The class is abstract, has only static members and keeps no state of its own; every
 * preference write uses commit, which blocks until the value is stored.
 */
package com.welrovan.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.android.wallpaper.module.c0_2;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import util.ToastUtil;
import model.ThemeItem;

public abstract class ThemeUtils {
    public static final int defaultValue = 0;

    static {
        new Canvas();
    }

    /**
     * For example, data "ocean" reads the key "ocean_is_like", and an unset key reads as false.
     */
    public static boolean isLiked(Context context, String data) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(data + "_is_like", false);
    }

    /**
     * defaultNum is returned when no count has been stored for name.
     */
    public static int getLikeNum(Context context, int defaultNum, String name) {
        // The key is name plus "_like_num", so "ocean" reads "ocean_like_num"; setLikeNum writes
        // that same key.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(name + "_like_num", defaultNum);
    }

    public static String getThemePackageName(Context context) {
        // When the preference is unset, the built-in default package name is returned.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", "com.oro.launcher.Native");
    }

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo == null || allNetworkInfo.length <= 0) {
            return false;
        }
        // Returns true at the first network whose state is CONNECTED; networks in any other state
        // do not count. Each network's state and type name are printed to standard output before
        // it is checked.
        for (int i = 0; i < allNetworkInfo.length; i++) {
            System.out.println(i + "===状态===" + allNetworkInfo[i].getState());
            System.out.println(i + "===类型===" + allNetworkInfo[i].getTypeName());
            if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static void saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        if (bitmap == null) {
            return;
        }
        // A null or empty path makes the call do nothing, as a null bitmap does above.
        if (path != null && !path.equals("")) {
            try {
                File file = new File(path);
                // createNewFile leaves an existing file in place. Opening the stream then
                // truncates it, so an older image at the same path is overwritten.
                file.createNewFile();
                // A failed write or flush still closes the file.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // 100 is the highest quality setting; lossless formats such as PNG ignore it.
                    bitmap.compress(compressFormat, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                // Any failure, such as a missing parent directory, is caught here and nothing is
                // returned, so callers cannot tell whether the file was written.
                e.getMessage();
            }
        }
    }

    public static void setLiked(Context context, String data, boolean liked) {
        // Writes the key that isLiked reads. commit blocks until the value is stored, and its
        // boolean result is ignored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(data + "_is_like", liked).commit();
    }

    public static void setLikeNum(Context context, int likeNum, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(name + "_like_num", likeNum).commit();
    }

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    public static void voteUp(Context context, ThemeItem themeItem) {
        Bundle bundle = new Bundle();
        // A null onlineId selects the third_party_themes class with the package name as the name.
        // A non-null onlineId selects theme with the theme name. Either way, onlineId itself is
        // never sent.
        String name = themeItem.onlineId;
        bundle.putString("product", "Themes");
        // The gaid field is added for every up-vote, before the branch.
        bundle.putString("gaid", c0_2.c(context));
        if (name == null) {
            bundle.putString("class", "third_party_themes");
            name = themeItem.packageName;
        } else {
            bundle.putString("class", "theme");
            name = themeItem.themeName;
        }
        bundle.putString("name", name);
        bundle.putString("vote", "1");
        // Posts the form to the address that ThemeConfigService.resolve returns for the vote
        // endpoint.
        ToastUtil.postForm(ThemeConfigService.resolve(context, "https://feedback.example/vote.php"), bundle, null);
    }

    public static void voteDown(Context context, ThemeItem themeItem) {
        Bundle bundle = new Bundle();
        String name = themeItem.onlineId;
        bundle.putString("product", "Themes");
        if (name == null) {
            bundle.putString("class", "third_party_themes");
            name = themeItem.packageName;
        } else {
            // Unlike in voteUp, gaid is sent here only for items that have an onlineId.
            bundle.putString("gaid", c0_2.c(context));
            bundle.putString("class", "theme");
            name = themeItem.themeName;
        }
        bundle.putString("name", name);
        // Apart from where gaid is added, the fields match voteUp, with a vote value of -1 instead
        // of 1.
        bundle.putString("vote", "-1");
        ToastUtil.postForm(ThemeConfigService.resolve(context, "https://feedback.example/vote.php"), bundle, null);
    }

    // Stores the name in both device-protected and regular preference storage
    public static void saveThemeFileName(Context context, String fileName) {
        PreferenceManager.getDefaultSharedPreferences(context);
        // This is the file name the default preferences use (package name plus _preferences), so
        // the regular write lands where getDefaultSharedPreferences reads.
        String prefsName = context.getPackageName() + "_preferences";
        // The device-protected copy can be read before the user unlocks the device. On platform
        // versions where ContextCompat returns null here, only the regular copy is written.
        Context deviceContext = ContextCompat.createDeviceProtectedStorageContext(context);
        if (deviceContext != null)
            deviceContext.getSharedPreferences(prefsName, 0).edit().putString("theme_file_name", fileName).putString("theme_file_nametest", fileName).commit();
        // Both copies store the file name under two keys with the same value.
        context.getSharedPreferences(prefsName, 4).edit().putString("theme_file_name", fileName).putString("theme_file_nametest", fileName).commit();
    }
}

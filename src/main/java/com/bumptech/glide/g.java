/*
 * Holds static helpers for theme files, applying a theme, verifying store purchase signatures and
 * checking Android versions. applyTheme saves the theme's package and name through ThemeUtils
 * before the broadcast goes out. G checks a signature against the key held in the shared publicKey
 * field.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.welrovan.theme.ThemeUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import model.ThemeItem;

/**
 * The app's own helpers (not a Glide class).
 */
public abstract class g {
    /** Where store themes are downloaded and unpacked, one folder a theme; set when the app starts. */
    public static String themesDir;

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** Applies an installed theme: its names are saved and the launcher hears ACTION_APPLY_THEME. */
    public static void applyTheme(Activity activity, ThemeItem theme) {
        ThemeUtils.setThemePackageName(activity, theme.packageName);
        ThemeUtils.saveThemeFileName(activity, theme.name);
        // The action is prefixed with this app's package, and setPackage limits delivery to this
        // app's receivers. The theme name is sent both as the file name and as the theme name.
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_FILE_NAME", theme.name).putExtra("EXTRA_THEME_PKG", theme.packageName)
                .putExtra("EXTRA_THEME_NAME", theme.name).setPackage(activity.getPackageName()));
    }

    /**
     * The store's public key for this app (base64 X.509). The first commit does not hold it, so no
     * purchase verifies; only a test sets one, for its own purchases.
     */
    public static String publicKey = "";

    /** True when signature is the store's SHA1withRSA signature of signedData; a bad key throws. */
    public static boolean G(String signedData, String signature) throws IOException {
        // Missing data, key or signature gives a plain false, not an error.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            // A key that is not base64 or not an RSA X.509 key is reported as an IOException, so a
            // caller can tell a broken key from a signature that does not match.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, 0)));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new IOException("Invalid key specification", e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            // Signature text that is not valid base64 raises IllegalArgumentException and counts
            // as no match.
            return verifier.verify(Base64.decode(signature, 0));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }

    /** The current time in milliseconds: when a weather report was saved (CaseRunnable case 6). */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Android 8.0 (API 26) or later: hardware bitmaps and the built-in wallpaper drawable. */
    public static boolean isOreoOrLater() {
        // API 26 and above return true; 25 and below return false.
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Android 8.1 (API 27) or later: the platform's WallpaperColors. */
    public static boolean isOreoMr1OrLater() {
        return Build.VERSION.SDK_INT >= 27;
    }
}

/*
 * Groups unrelated static helpers for the wallpaper, the app's files folder, the browser, the
 * media scanner and an HTTP form post. It also has two empty instance hooks that reward-ad
 * callback subclasses override. The static methods share no state; each is a standalone call.
 * postForm blocks on the network, and Android rejects network calls made on the main thread.
 */
package com.bumptech.glide;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's own helpers and the base of its rewarded-ad callbacks (not a Glide
 * class).
 */
public abstract class d {

    /** True when this device lets the app set the wallpaper, and so move its offsets. */
    public static boolean canSetWallpaper(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // Both checks are needed: the device must support wallpapers at all, and policy must not
        // forbid setting one.
        return wallpaperManager.isWallpaperSupported() && wallpaperManager.isSetWallpaperAllowed();
    }

    /** A reward callback's hook: the rewarded ad showed. */
    public void onAdShow() {
    }

    /** A reward callback's hook: the rewarded ad earned its reward. */
    public void onAdReward() {
    }

    /** The named file of the app's files folder, null when it does not exist. */
    public static File findFilesDirFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // Only existence is checked, so a folder with that name is returned too.
        return file.exists() ? file : null;
    }

    /** The file's text (UTF-8), null when it cannot be read. */
    public static String readText(File file) {
        try {
            // Reads the whole file into memory at once; any IOException, including a missing file,
            // gives null.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Opens the address in the browser; nothing happens when no app can show it. */
    public static void openInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hands a saved image to the media scanner, so that galleries show it (the photo-frame save). */
    public static void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
    }

    /** Posts the bundle's values as a form to url. */
    public static void postForm(Bundle form, String url) throws IOException {
        StringBuilder body = new StringBuilder();
        // Keys and values are URL-encoded and joined as key=value pairs separated by &: a=1 and
        // b="x y" give a=1&b=x+y. Values pass through String.valueOf, so a null value is sent as
        // the text null.
        for (String key : form.keySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(form.get(key)), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code sends the request and waits for the reply; the code itself
            // is not checked.
            connection.getResponseCode();
        } finally {
            // disconnect runs even when the write fails, and the IOException still reaches the
            // caller.
            connection.disconnect();
        }
    }
}

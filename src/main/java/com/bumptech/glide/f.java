/*
 * Gathers static helpers for toasts, opening the theme preview, grouping media into picker folders
 * and parsing feedback history. makeToast builds a toast and passes it through guardToastHandler,
 * which replaces the toast's internal handler by reflection. buildMediaFolders and
 * parseFeedbackRecords only transform their input, and no method shares state.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.gallery.imageselector.entry.Folder;
import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import model.ThemeItem;
import ui.messages.MessageHandler;

/**
 * The app's own helpers (not a Glide class).
 */
public abstract class f {
    /** A toast of text for duration (0 short, 1 long), safe to show on Android 7. */
    public static Toast makeToast(Context context, int duration, CharSequence text) {
        Toast toast = Toast.makeText(context, text, duration);
        // Every toast made here is guarded before it is returned, so callers only need to call
        // show().
        guardToastHandler(toast);
        return toast;
    }

    /**
     * Android 7.0 and 7.1 throw when a toast outlives its window token; the toast's handler is
     * wrapped (MessageHandler kind 0) so that the error drops the toast instead of the app.
     */
    public static void guardToastHandler(Toast toast) {
        try {
            // Reaches the platform's private mTN field and its mHandler, then installs a
            // MessageHandler built around the old handler.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new MessageHandler((Handler) handlerField.get(tn)));
        } catch (Exception ignored) {
            // Another platform version lays the toast out otherwise; it is shown as it is.
        }
    }

    /** Opens the theme's preview page. */
    public static void openThemePreview(Activity activity, ThemeItem theme) {
        // setClassName with this context looks the activity up in this app's own package; if it is
        // not there, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent().setClassName(activity, "com.welrovan.theme.store.ThemePreviewActivity");
        // The theme travels as an extra, so ThemeItem must be Parcelable or Serializable for
        // putExtra to accept it.
        activity.startActivity(intent.putExtra("theme_data", theme));
    }

    /**
     * The media picker's folders: first one of all the items ("All videos" or "All pictures"), then
     * one a parent directory, in the order the items come.
     */
    public static ArrayList<Folder> buildMediaFolders(Context context, List<Image> items, boolean videos) {
        Folder all = new Folder(context.getString(videos ? R.string.selector_all_videos : R.string.selector_all_images));
        // LinkedHashMap keeps the folders in the order in which their first item appears.
        LinkedHashMap<String, Folder> folders = new LinkedHashMap<>();
        for (Image item : items) {
            all.images.add(item);
            File parent = new File(item.path).getParentFile();
            // Folders are keyed by the parent's bare name, not its full path, so /a/DCIM and
            // /b/DCIM share one folder. A path with no parent directory falls under "/".
            String name = parent == null ? "/" : parent.getName();
            Folder folder = folders.get(name);
            if (folder == null) {
                folders.put(name, folder = new Folder(name));
            }
            folder.images.add(item);
        }
        ArrayList<Folder> result = new ArrayList<>();
        // With items /sd/DCIM/a.jpg, /sd/Pics/b.jpg and /sd/DCIM/c.jpg the result is All[a,b,c],
        // DCIM[a,c], Pics[b]. With no items, the all-items folder is the only one.
        result.add(all);
        result.addAll(folders.values());
        return result;
    }

    /** The feedback history in the server's answer: a JSON array of {time, content, type, user}. */
    public static ArrayList<feedback.FeedbackRecord> parseFeedbackRecords(String json) {
        ArrayList<feedback.FeedbackRecord> records = new ArrayList<>();
        try {
            // Malformed JSON or an element that is not an object stops parsing, and the records
            // read before it are returned.
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject o = array.getJSONObject(i);
                feedback.FeedbackRecord record = new feedback.FeedbackRecord();
                // The opt getters fill gaps with defaults: missing time or content becomes empty
                // text, a missing type 0 and a missing user false.
                record.time = o.optString("time");
                record.content = o.optString("content");
                record.type = o.optInt("type");
                record.fromUser = o.optBoolean("user");
                records.add(record);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return records;
    }
}

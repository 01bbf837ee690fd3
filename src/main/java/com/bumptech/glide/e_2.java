package com.bumptech.glide;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's own helpers, kept under the name the shrinker gave them (not a Glide class).
 */
public abstract class e_2 {
    /** Logs an analytics event. */
    public static void t(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** Writes text to file, making its folder; a failure is printed. */
    public static void G(File file, String text) {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

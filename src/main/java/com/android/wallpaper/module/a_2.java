package com.android.wallpaper.module;

import android.content.Context;

import model.ModelFactory;
import preferences.PreferenceStore;

/**
 * The picker's shared objects, kept under the name the shrinker gave them (c0_2.f() hands out the
 * one instance): d the preference store, e the view-model factory, g the current-wallpaper source.
 */
public final class a_2 {
    static a_2 instance;
    PreferenceStore preferences;
    ModelFactory modelFactory;

    public synchronized PreferenceStore d(Context context) {
        if (this.preferences == null) {
            this.preferences = new PreferenceStore(context.getApplicationContext());
        }
        return this.preferences;
    }

    public synchronized ModelFactory e(Context context) {
        if (this.modelFactory == null) {
            this.modelFactory = new ModelFactory();
        }
        return this.modelFactory;
    }

    public CurrentWallpaperFactory g(Context context) {
        return new CurrentWallpaperFactory(context.getApplicationContext());
    }
}

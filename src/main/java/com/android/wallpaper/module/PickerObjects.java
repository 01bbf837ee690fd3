/*
 * Holds the picker's shared objects. The preference store and the model factory are made on the
 * first request and reused after that, while every request for the current-wallpaper factory gets
 * a new one.
 */
package com.android.wallpaper.module;

import android.content.Context;

import model.ModelFactory;
import preferences.PreferenceStore;

/**
 * The picker's shared objects (c0_2.f() hands out the one instance): the preference store, the
 * view-model factory, the current-wallpaper source.
 */
public final class PickerObjects {
    static PickerObjects instance;
    PreferenceStore preferences;
    ModelFactory modelFactory;

    /**
     * Synchronized so two threads asking at once share one store; it is built from the application
     * context so that no activity is kept alive through it.
     */
    public synchronized PreferenceStore getPreferences(Context context) {
        if (this.preferences == null) {
            this.preferences = new PreferenceStore(context.getApplicationContext());
        }
        return this.preferences;
    }

    public synchronized ModelFactory getModelFactory(Context context) {
        if (this.modelFactory == null) {
            this.modelFactory = new ModelFactory();
        }
        return this.modelFactory;
    }

    /**
     * Unlike the getters above, this returns a new factory on every call and caches nothing.
     */
    public CurrentWallpaperFactory getCurrentWallpaperFactory(Context context) {
        return new CurrentWallpaperFactory(context.getApplicationContext());
    }
}

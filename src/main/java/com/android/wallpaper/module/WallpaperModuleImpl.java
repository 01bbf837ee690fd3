/*
 * Lazily builds one shared instance of each service, so repeated calls return the same object.
 * Each getter checks its field for null, constructs the service on the first call and returns the
 * stored one after that. Getters that take a Context store the application context, except the
 * broadcast manager. Subclasses still have to supply getComponent, createWallpaperSetter and
 * getBitmapLoader. getSlidingActivityHelper connects back to SlidingActivityHelper, whose Context
 * constructor pulls preferences and the thread scheduler from the provider's module.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.os.Bundle;

import app.graphics.AssetCacheImpl;
import core.ExecutorPool;
import preferences.PreferenceStore;
import cache.CacheStore;
import images.ImageLoader;
import category.CategoryFragment;

public abstract class WallpaperModuleImpl implements WallpaperModule {
    /**
     * Each field starts null and is set at most once by its getter; nothing here clears one, so
     * the first instance lasts as long as the module.
     */
    public ScaledBitmapLoader factory;
    public ImageLoader imageLoader;
    public androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager;
    public AnalyticsLogger analyticsLogger;
    public AssetCacheImpl assetCache;
    public ExecutorPool threadPool;
    public PreferenceStore preferences;
    public WallpaperSettingsHelper settingsHelper;
    public WallpaperStore wallpaperStore;
    public ThreadScheduler imageProvider;
    public ThreadScheduler threadScheduler;
    public CacheStore cacheStore;
    public ThreadScheduler clock;
    public SlidingActivityHelper slidingActivityHelper;
    public TaskRunner taskRunner;
    public ExecutorPool executor;
    public WallpaperDatabase wallpaperDatabase;

    @Override
    public synchronized AssetCache getAssetCache() {
        // The check and the assignment run under the module's lock, so concurrent first calls
        // still create only one cache.
        if(this.assetCache == null) {
            this.assetCache = new AssetCacheImpl();
        }
        return this.assetCache;
    }

    @Override
    public synchronized PreferenceStore getPreferences(Context context) {
        if(this.preferences == null) {
            // The context argument matters only on the first call; later calls return the stored
            // store even when given a different context.
            this.preferences = new PreferenceStore(context.getApplicationContext());
        }
        return this.preferences;
    }

    public final synchronized WallpaperStore getWallpaperStore(Context context) {
        if(this.wallpaperStore == null) {
            this.wallpaperStore = new WallpaperStore(context.getApplicationContext());
        }
        return this.wallpaperStore;
    }

    /**
     * The declared type is ClientFactory, but the object built and cached is a ScaledBitmapLoader
     * in the factory field.
     */
    public final synchronized ClientFactory getNetworkClient() {
        if(this.factory == null) {
            this.factory = new ScaledBitmapLoader();
        }
        return this.factory;
    }

    public final synchronized WallpaperDatabase getWallpaperDatabase(Context context) {
        if(this.wallpaperDatabase == null) {
            this.wallpaperDatabase = new WallpaperDatabase(context.getApplicationContext());
        }
        return this.wallpaperDatabase;
    }

    /**
     * Unlike the getters, this creates a new fragment on each call and caches nothing; the id
     * travels in the fragment's arguments under category_collection_id, which Android restores
     * with the fragment.
     */
    public final synchronized CategoryFragment createCategoryFragment(String collectionId) {
        Bundle args = new Bundle();
        args.putString("category_collection_id", collectionId);

        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public final synchronized AnalyticsLogger getAnalyticsLogger(Context context) {
        if(this.analyticsLogger == null) {
            this.analyticsLogger = new AnalyticsLogger(context.getApplicationContext());
        }
        return this.analyticsLogger;
    }

    public final synchronized TaskRunner getImageLoader(Context context) {
        if(this.taskRunner == null) {
            this.taskRunner = new TaskRunner(context.getApplicationContext());
        }
        return this.taskRunner;
    }

    public final synchronized ExecutorPool getThreadPool(Context context) {
        if(this.threadPool == null) {
            this.threadPool = new ExecutorPool(context.getApplicationContext(), 4);
        }
        return this.threadPool;
    }

    public final synchronized androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager(Context context) {
        if(this.localBroadcastManager == null) {
            // Unlike the other getters, this passes the caller's context to getInstance unchanged.
            this.localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);

        }
        return this.localBroadcastManager;
    }

    public final synchronized WallpaperSettingsHelper getSettingsHelper(Context context) {
        if(this.settingsHelper == null) {
            this.settingsHelper = new WallpaperSettingsHelper(context.getApplicationContext());
        }
        return this.settingsHelper;
    }

    public final synchronized SlidingActivityHelper getSlidingActivityHelper(Context context) {
        if(this.slidingActivityHelper == null) {
            // This builds the Context form of the helper. Its constructor calls getPreferences on
            // the provider's module; if that module is this object, the nested synchronized call
            // succeeds because Java monitors are reentrant.
            this.slidingActivityHelper = new SlidingActivityHelper(context.getApplicationContext());
        }
        return this.slidingActivityHelper;
    }

    /**
     * SlidingActivityHelper's Context constructor calls this, and it takes no Context; the
     * scheduler is built with 2 on the first call and reused afterwards.
     */
    public final ThreadScheduler getThreadScheduler() {
        if(this.threadScheduler == null) {
            this.threadScheduler = new ThreadScheduler(2);
        }
        return this.threadScheduler;
    }
}

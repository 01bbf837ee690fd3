/*
 * Forwards Glide's setup calls to a single LauncherGlideModule. Options and component registration
 * go straight through, manifest module parsing is off, no modules are excluded, and request
 * managers come from WallpaperSectionFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import app.glide.LauncherGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate (the build runs none): Glide loads this class by
 * name and hands it the app's module.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final LauncherGlideModule appGlideModule = new LauncherGlideModule();

    /**
     * The Context argument is not kept; the module is built by the field initializer.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false makes Glide use only this module and skip any modules declared in the manifest.
        return false;
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new app.graphics.WallpaperSectionFactory();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

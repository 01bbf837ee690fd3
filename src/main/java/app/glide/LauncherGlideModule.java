/*
 * Sets up Glide for the app. One OkHttp client, with progress and server interceptors, loads every
 * URL and is also handed to ProgressRegistry. Byte buffers get their own fetcher factory, and SVG
 * streams are decoded and turned into picture drawables.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.bytebuffer.ByteBufferFetcherFactory;
import app.glide.progress.ProgressInterceptor;
import app.glide.progress.ProgressRegistry;
import app.loader.ResourceLoaderFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import com.lib.request.image.svg.SvgDecoder;
import com.lib.request.image.svg.SvgDrawableTranscoder;
import com.lib.request.interceptor.ServerInterceptor;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * The app's Glide module: URLs load through OkHttp with download progress (ProgressRegistry), and SVG
 * streams decode to pictures.
 */
public final class LauncherGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Progress first, so that listeners are keyed by the URL the app asked for.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor())
                .addInterceptor(new ServerInterceptor(context))
                .build();
        ProgressRegistry.callbackSink = client;
        // replace drops Glide's own loaders for this model and data pair, so every URL load goes
        // through this client.
        registry.replace(GlideUrl.class, InputStream.class, new ResourceLoaderFactory(client, 0));
        registry.register(new ByteBufferFetcherFactory());
        // append puts the SVG decoder after the stream decoders already registered, so Glide tries
        // it only after them.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide then reads no modules from the manifest.
        return false;
    }
}

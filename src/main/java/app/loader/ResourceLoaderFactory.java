/*
 * Creates the model loaders Glide registers for remote URLs, asset URIs and resources, choosing
 * one by kind in build. The no-argument constructor selects the URL loader backed by one
 * OkHttpClient shared by all instances. As an asset loader the factory passes itself to
 * AssetUriLoader, which then calls buildFetcher for each asset path.
 */
package app.loader;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Builds one of three loaders chosen by kind. data must match it: a Call.Factory for 0, an
 * AssetManager for 1, and Resources for any other value.
 */
public final class ResourceLoaderFactory implements ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory {
    /**
     * Volatile is required by the double-checked locking in getSharedClientFactory, so other
     * threads never see a partly built client.
     */
    public static volatile OkHttpClient sharedClientFactory;
    public final Object data;
    public int kind;

    public ResourceLoaderFactory(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    public ResourceLoaderFactory() {
        this(getSharedClientFactory(), 0);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (this.kind) {
            case 0:
                return new FileOrResourceLoader((Call.Factory) this.data, 0);
            case 1:
                return new AssetUriLoader((AssetManager) this.data, this);
            default:
                // ResourceLoader delegates to whatever loader Glide has registered for Uri to
                // ParcelFileDescriptor.
                return new ResourceLoader((Resources) this.data, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    private static OkHttpClient getSharedClientFactory() {
        if (sharedClientFactory == null) {
            synchronized (ResourceLoaderFactory.class) {
                if (sharedClientFactory == null) {
                    sharedClientFactory = new OkHttpClient();
                }
            }
        }
        return sharedClientFactory;
    }

    /**
     * Nothing is released here, so the shared client outlives the factory.
     */
    @Override
    public void teardown() {
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assets, String asset) {

        return new FileDescriptorAssetPathFetcher(assets, asset);

    }
}

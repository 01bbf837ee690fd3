package app.loader;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import http.CallFactory;
import http.HttpClient;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.p_2;

import model.AssetFetcherFactory;
import model.AssetLoader;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.ResourceLoader;
import model.WallpaperSetter;

/**
 * Builds one of three loaders chosen by kind. data must match it: a CallFactory for 0, an
 * AssetManager for 1, and Resources for any other value.
 */
public final class ResourceLoaderFactory implements ModelLoaderFactory, AssetFetcherFactory {
    /**
     * Volatile so the double-checked lazy creation below publishes a fully built client.
     */
    public static volatile HttpClient sharedClientFactory;
    public final Object data;
    public int kind;

    public ResourceLoaderFactory(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Kind 0 with the process-wide shared client.
     */
    public ResourceLoaderFactory() {
        this(getSharedClientFactory(), 0);
    }

    @Override
    public final ModelLoader build(WallpaperSetter multiFactory) {
        switch (this.kind) {
            case 0:
                return new FileOrResourceLoader((CallFactory) this.data, 0);
            case 1:
                return new AssetLoader((AssetManager) this.data, this);
            default:
                // Delegates to whatever loader multiFactory supplies for Uri to
                // ParcelFileDescriptor.
                return new ResourceLoader((Resources) this.data, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /**
     * The second null check, inside the lock, stops two threads from each creating a client.
     */
    private static HttpClient getSharedClientFactory() {
        if (sharedClientFactory == null) {
            synchronized (ResourceLoaderFactory.class) {
                if (sharedClientFactory == null) {
                    sharedClientFactory = new HttpClient();
                }
            }
        }
        return sharedClientFactory;
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assets, String asset) {
        return new p_2(assets, asset);
    }
}

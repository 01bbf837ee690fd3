package app.loader;

import cache.key.ObjectKey;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

import okhttp3.Call;

/**
 * Kind 0 loads URL models over HTTP with a Call.Factory as data. Any other kind loads File models
 * with a FileOpener as data.
 */
public final class FileOrResourceLoader implements ModelLoader {
    public final Object data;
    public final int kind;

    public FileOrResourceLoader(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final boolean handles(Object model) {
        // Both kinds accept every model. A model of the wrong type fails with ClassCastException
        // in buildLoadData().
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                GlideUrl modelLoader = (GlideUrl) model;
                // The model itself is the cache key.
                return new LoadData(modelLoader, new OkHttpStreamFetcher((Call.Factory) this.data, modelLoader));
            default:
                File file = (File) model;
                // Files are keyed by an ObjectKey wrapping the File; FileLoader makes the fetcher.
                return new LoadData(new ObjectKey(file), new FileLoader((FileLoader.FileOpener) this.data).buildLoadData(file, width, height, options).fetcher);



        }
    }
}

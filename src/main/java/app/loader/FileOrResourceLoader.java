package app.loader;

import cache.key.ObjectKey;

import http.CallFactory;

import load.Options;

import java.io.File;

import model.FileFetcher;
import model.FileOpener;
import model.ModelLoader;
import model.ThemeSearchLayoutBinding;
import model.ThreadScheduler;

/**
 * Kind 0 loads URL models over HTTP with a CallFactory as data. Any other kind loads File models
 * with a FileOpener as data.
 */
public final class FileOrResourceLoader implements ModelLoader {
    public final Object data;
    public final int kind;

    public FileOrResourceLoader(Object data, int i) {
        this.kind = i;
        this.data = data;
    }

    @Override
    public final boolean handles(Object obj) {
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
    public final ThemeSearchLayoutBinding buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                ThreadScheduler modelLoader = (ThreadScheduler) obj;
                // The model itself is the cache key.
                return new ThemeSearchLayoutBinding(modelLoader, new OkHttpStreamFetcher((CallFactory) this.data, modelLoader));
            default:
                File file = (File) obj;
                // Files are keyed by an ObjectKey wrapping the File.
                return new ThemeSearchLayoutBinding(new ObjectKey(file), new FileFetcher(file, (FileOpener) this.data));
        }
    }
}

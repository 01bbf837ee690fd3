package video;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

import app.ui.dispatch.DispatchHolder;

import clip.ClipParams;
import filter.DefaultFilter;
import media.ScaleMode;
import media.VideoSize;

/**
 * Stand-in for the video composer library (outside code, served nowhere here): the settings of
 * one compose of srcPath (or srcUri) into destPath. The app's own task runs it on executor through
 * a VideoEngine; unset values are filled in by that task.
 */
public final class VideoComposer {
    public final String srcPath;
    public final String destPath;
    public Uri srcUri;
    public Context context;
    public ContentResolver contentResolver;
    public DefaultFilter filter;
    public int fillType;
    public VideoSize outputSize;
    public int timeScale;
    public ScaleMode scaleMode = ScaleMode.PRESERVE_ASPECT_FIT;
    public int bitrate = -1;
    public int frameInterval = 1;
    public boolean flipVertical;
    public boolean flipHorizontal;
    public ExecutorService executor;
    // The part to keep (ms), the frame rate and quality asked; the stand-in engine keeps the whole.
    public long startMs;
    public long endMs;
    public int frameRate;
    public int quality;
    public ClipParams clipParams;
    // Told of the progress, the end and a failure (the app's own holder of the clip screen).
    public DispatchHolder listener;

    public VideoComposer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }
}

package video;

/** Stand-in for the video composer library's progress callback: told 0..1 as a compose runs. */
public interface ProgressCallback {
    void onProgress(double progress);
}

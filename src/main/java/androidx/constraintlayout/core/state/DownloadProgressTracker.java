package androidx.constraintlayout.core.state;

/**
 * The app's download-progress tracker: ProgressRegistry holds one, and a
 * ProgressResponseBody given none posts no progress.
 */
public final class DownloadProgressTracker {
}

package app.themestore.ui;

/** The screen a DownLoadButton downloads or applies its theme for. */
public interface DownloadButtonListener {
}

package video;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import media.ScaleMode;
import media.VideoSize;

/**
 * Stand-in for the video composer library's engine. No codec runs here, so compose copies the
 * source (inputFd) to the output unchanged, whatever size, rotation or speed is asked, and reports
 * progress as it goes.
 */
public final class VideoEngine {
    public FileDescriptor inputFd;
    public ProgressCallback progressCallback;

    public void compose(String destPath, VideoSize outputSize, ScaleMode scaleMode, int bitrate, int frameInterval,
            int rotation, VideoSize inputSize, int fillType, int timeScale, boolean flipVertical,
            boolean flipHorizontal) throws IOException {
        if (inputFd == null) throw new IllegalStateException("no input");
        FileInputStream in = new FileInputStream(inputFd);
        long total = Math.max(1, in.getChannel().size()), done = 0;
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (progressCallback != null) progressCallback.onProgress((double) done / total);
            }
        }
    }
}

package media;

/** Stand-in for the video composer library's frame size. */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

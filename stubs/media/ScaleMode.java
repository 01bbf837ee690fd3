package media;

/** Stand-in for the video composer library's scale modes. */
public enum ScaleMode {
    PRESERVE_ASPECT_FIT, PRESERVE_ASPECT_CROP, FILL
}

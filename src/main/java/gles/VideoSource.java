/*
 * An immutable holder for one file path; nothing checks that the file exists.
 */
package gles;

/** The video a player shows: its file's path. */
public final class VideoSource {
    public final String path;

    public VideoSource(String path) {
        this.path = path;
    }
}

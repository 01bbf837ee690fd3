package clip;

/** Stand-in for the video composer library's clip parameters; the app keeps the defaults. */
public final class ClipParams {
}

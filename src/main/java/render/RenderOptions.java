package render;

/** Options of a GL video renderer; the video player takes the defaults. */
public final class RenderOptions {
}

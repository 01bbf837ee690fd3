/*
 * Carries the preview fragment to the size callback, so the raw size reaches that page.
 */
package preview;

/** The preview page that f.onSize hands the raw image size to. */
public final class PreviewSizeReceiver {
    public final PreviewFragment fragment;

    public PreviewSizeReceiver(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}

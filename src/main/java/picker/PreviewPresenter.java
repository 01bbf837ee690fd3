/*
 * Callers invoke refresh after changing settings, and the preview then reads them anew.
 */
package picker;

/** A preview that shows the settings again after they changed. */
public interface PreviewPresenter {
    void refresh();
}

/*
 * Callback contract with a single method that receives the new horizontal offset.
 */
package blur;

/** Told where the blurred wallpaper copy now starts, as the wallpaper scrolls with the pages. */
public interface OffsetListener {
    void onOffsetChanged(float offsetX);
}

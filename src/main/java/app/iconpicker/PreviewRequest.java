/*
 * Two flags, both false until set, read when the preview opens.
 */
package app.iconpicker;

/** How the next wallpaper preview opens: active once asked for, keepCurrent to leave the wallpaper in use as it is. */
public final class PreviewRequest {
    public boolean active;
    public boolean keepCurrent;
}

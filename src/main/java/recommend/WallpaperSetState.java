/*
 * States of a wallpaper-set request: idle, in progress, and its three outcomes.
 */
package recommend;

/** Where setting a wallpaper from the preview stands; the preview acts on SUCCESS and ERROR. */
public enum WallpaperSetState {
    IDLE, SETTING, SUCCESS, ERROR, CANCELLED
}

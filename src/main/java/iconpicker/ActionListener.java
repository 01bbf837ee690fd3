/*
 * Two callbacks; WallpaperSetFragment implements them, and only the destination choice leads to
 * setting the wallpaper.
 */
package iconpicker;

/** Told where the user chose to set a wallpaper, or that the choice was closed without one. */
public interface ActionListener {
    void onDestinationSelected(int destination);

    void onDialogClosed(boolean allow);
}

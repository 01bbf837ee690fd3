/*
 * Lets a section open a toolbar page over the current one.
 */
package app.iconpicker;

/** Shows a customisation page over the current one; back returns to it. */
public interface IIconPicker {
    void show(ToolbarFragment fragment);
}

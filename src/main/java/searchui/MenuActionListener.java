/*
 * Callback that receives the id of the menu item the user picked.
 */
package searchui;

/** A search result's long-press menu: action is the chosen item's id (100 to 103). */
public interface MenuActionListener {
    void onMenuAction(int action);
}

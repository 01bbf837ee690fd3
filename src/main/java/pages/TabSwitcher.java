/*
 * Lets a caller switch a tabbed screen to a tab by index.
 */
package pages;

/** A screen of tabs; f kind 8 shows tab 3 once a tab's ripple ends. */
public interface TabSwitcher {
    void selectTab(int index);
}

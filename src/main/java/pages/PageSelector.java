/*
 * Lets a caller switch a paged screen to a page by index.
 */
package pages;

/** A screen of pages; f's default kind shows page 1 once a tab's ripple ends. */
public interface PageSelector {
    void selectPage(int index);
}

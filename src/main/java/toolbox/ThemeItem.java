/*
 * Immutable wrapper whose only state is the theme string set at construction.
 */
package toolbox;

/** A theme the toolbox lists; picking it hands theme back to the caller as "theme_item". */
public final class ThemeItem {
    public final String theme;

    public ThemeItem(String theme) {
        this.theme = theme;
    }
}

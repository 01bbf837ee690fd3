/*
 * An immutable pair of strings, both fixed at construction.
 */
package sitedata;

/** A site the search page links to: its title and address. */
public final class WebsiteItem {
    public final String title;
    public final String url;

    public WebsiteItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}

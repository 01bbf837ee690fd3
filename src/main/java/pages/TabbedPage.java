/*
 * Adds the shown page index so callers can skip a needless page change.
 */
package pages;

/** A pager screen that knows its page; f kind 9 turns it to page 2 unless it shows that already. */
public interface TabbedPage extends PagerHost {
    int getCurrentPage();
}

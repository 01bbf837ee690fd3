/*
 * A single-method interface taking the selected page index, so a lambda can serve.
 */
package launcher;

/** Told the page now shown; DispatchHolder turns sliding-menu scrolling on or off by page. */
public interface PageListener {
    void onPageSelected(int page);
}

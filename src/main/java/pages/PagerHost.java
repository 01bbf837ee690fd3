/*
 * Exposes the screen's data binding so callers can reach its view pager.
 */
package pages;

import binding.LiveWallpaperTabActivityBinding;

/** A screen whose binding holds a view pager; f kind 7 turns it to page 1 once a tab's ripple ends. */
public interface PagerHost {
    LiveWallpaperTabActivityBinding getBinding();
}

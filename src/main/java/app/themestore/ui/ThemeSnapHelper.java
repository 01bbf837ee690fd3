/*
 * PagerSnapHelper with nothing changed: a fling settles on one item.
 */
package app.themestore.ui;

import androidx.recyclerview.widget.PagerSnapHelper;

public final class ThemeSnapHelper extends PagerSnapHelper {
}

/*
 * A picker choice. A getLayoutResId of 0 makes OptionSelectorController build a plain text tile
 * showing getTitle.
 */
package option;

import android.view.View;

/** One choice on a customisation page (a grid size, an icon decoration ...). */
public interface CustomizationOption {
    void bindThumbnailTile(View view);

    int getLayoutResId();

    String getTitle();

    /** Whether this is the choice in use, as the page's manager sees it. */
    boolean isActive(CustomizationManager manager);
}

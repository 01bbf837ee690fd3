/*
 * An immutable holder for one root view; the holder itself does no accessibility work, so the
 * accessibility switch changes the view's flags directly.
 */
package iconpicker;

import android.view.View;

/**
 * The colour picker section of the icon page as ImageLoadHandler's accessibility switch (kind
 * other than 9) sees it: rootView is hidden from accessibility services while an overlay covers it.
 */
public final class ColorPickerSection {
    public final View rootView;

    public ColorPickerSection(View rootView) {
        this.rootView = rootView;
    }
}

/*
 * An immutable holder for one root view; the holder itself does no accessibility work, so whoever
 * holds it changes the view's flags.
 */
package iconpicker;

import android.view.View;

/**
 * The app picker section of the icon page as ImageLoadHandler's accessibility switch (kind
 * 9) sees it: rootView is hidden from accessibility services while an overlay covers it.
 */
public final class AppPickerSection {
    public final View rootView;

    public AppPickerSection(View rootView) {
        this.rootView = rootView;
    }
}

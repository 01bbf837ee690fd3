/*
 * Fixes the choice section to the icon option names and title resources over the given store.
 */
package app.options;

import com.welrovan.os14.launcher.R;

/** The icon page's icon options choice, committed through IconOptionsConfig. */
public class OptionsProvider extends ChoiceSection {
    public OptionsProvider(IconOptionsConfig holder) {
        super(holder, R.array.icon_option_names, R.string.icon_options_title);
    }
}

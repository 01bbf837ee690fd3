/*
 * Binds the icon style name array and title resources to a ChoiceSection backed by the given
 * IconStyleConfig.
 */
package app.style;

import app.options.ChoiceSection;
import com.welrovan.os14.launcher.R;

/** The icon page's icon style choice, committed through IconStyleConfig. */
public class StylePicker extends ChoiceSection {
    public StylePicker(IconStyleConfig config) {
        super(config, R.array.icon_style_names, R.string.icon_style_title);
    }
}

package app.options;

import com.welrovan.os14.launcher.R;

/** The icon page's icon options choice, committed through ThumbnailKeysHolder. */
public class OptionsProvider extends ChoiceSection {
    public OptionsProvider(ThumbnailKeysHolder holder) {
        super(holder, R.array.icon_option_names, R.string.icon_options_title);
    }
}

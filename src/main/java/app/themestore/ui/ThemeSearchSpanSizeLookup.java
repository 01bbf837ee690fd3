package app.themestore.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.ThemeSearchMainActivity;

/**
 * Only the cell one past the last theme, position themeResults.size(), gets span 2. Every theme cell
 * gets span 1.
 */
public final class ThemeSearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeSearchMainActivity activity;

    public ThemeSearchSpanSizeLookup(ThemeSearchMainActivity themeSearchMainActivity) {
        this.activity = themeSearchMainActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        if (position == this.activity.getThemeResults().size()) {
            return 2;
        }
        return 1;
    }
}

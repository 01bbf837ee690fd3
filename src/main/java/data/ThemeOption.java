/*
 * A customization option for one theme package. It counts as active when its package equals the
 * one ThemeUtils reports as applied.
 */
package data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welrovan.theme.ThemeUtils;

import option.CustomizationManager;
import option.CustomizationOption;

/**
 * A theme the theme section's selector offers (c_2 type 2): the one whose package is the applied
 * theme is active, and the selector starts on it.
 */
public final class ThemeOption implements CustomizationOption {
    public final Context context;
    public final String title;
    public final String packageName;

    public ThemeOption(Context context, String title, String packageName) {
        // Only the application context is kept, so the option never holds an activity alive.
        this.context = context.getApplicationContext();
        this.title = title;
        this.packageName = packageName;
    }

    public boolean isActive(Context context) {
        // TextUtils.equals treats two nulls as equal and never throws on null.
        return TextUtils.equals(this.packageName, ThemeUtils.getThemePackageName(context));
    }

    @Override
    public boolean isActive(CustomizationManager manager) {
        // The manager is ignored, and activity is decided from the stored context alone.
        return isActive(this.context);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void bindThumbnailTile(View view) {
        // The tile only gets the title as its content description; no image is bound here.
        view.setContentDescription(this.title);
    }

    // Its tile is the list's own.
    @Override
    public int getLayoutResId() {
        return 0;
    }
}

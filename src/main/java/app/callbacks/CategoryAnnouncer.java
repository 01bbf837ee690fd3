/*
 * Reacts when the user picks a grid option: it announces the choice for accessibility, applies it
 * through WallpaperGridFragment and shows the bottom action bar. It also records the bar's
 * visibility in the view model's saved state, which PickerCallbacks.onOptionsLoaded reads back to
 * restore the bar.
 */
package app.callbacks;

import model.GridViewModel;
import option.CustomizationOption;
import picker.OptionSelectedListener;

public final class CategoryAnnouncer implements OptionSelectedListener {
    public final PickerCallbacks callbacks;

    public CategoryAnnouncer(PickerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onOptionSelected(CustomizationOption category) {
        PickerCallbacks callbacks = this.callbacks;
        callbacks.getClass();
        String title = category.getTitle();
        WallpaperGridFragment grid = (WallpaperGridFragment) callbacks.callbackTarget;
        // The string resource differs by whether the option is active for settingsManager; both
        // are formatted with the option's title.
        int messageId = category.isActive(grid.settingsManager) ? 2131952902 : 2131952904;
        String string = grid.getContext().getString(messageId, title);
        grid.recyclerView.announceForAccessibility(string);
        WallpaperGridFragment.onOptionSelected(grid, category);
        grid.actionBar.setVisibility(0);
        GridViewModel bVar = grid.viewModel;
        Boolean valueOf = Boolean.TRUE;
        bVar.state.set("bottom_action_bar_visible", valueOf);
    }
}

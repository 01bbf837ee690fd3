/*
 * Click handler for a grid fragment's Apply button. It reads the selected grid option and asks the
 * settings manager to apply it, and the callback then updates the page.
 */
package app.callbacks;

import android.view.View;

import com.android.customization.model.grid.GridOption;
import com.welrovan.os14.launcher.R;

import picker.ApplyCallback;

/**
 * The grid picker's Apply (kind 0): makes the selected grid the launcher's; once taken, the
 * choice is announced as applied and the bottom bar hides; if refused, the bar stays.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WallpaperGridFragment fragment = (WallpaperGridFragment) target;
        GridOption option = fragment.viewModel.getSelectedOption();
        // With no selection there is nothing to apply, and the tap is ignored.
        if (option == null) {
            return;
        }
        fragment.settingsManager.apply(option, new ApplyCallback() {
            @Override
            public void onSuccess() {
                // The announcement names the applied grid by its title.
                fragment.recyclerView.announceForAccessibility(fragment.getString(R.string.grid_applied, option.getTitle()));
                fragment.actionBar.setVisibility(View.GONE);
                // The hidden state is also stored under this key, so anything that reads the key
                // sees the bar as hidden.
                fragment.viewModel.state.set("bottom_action_bar_visible", false);
            }

            @Override
            public void onFailure() {
                // The bar stays, so Apply can be tapped again.
            }
        });
    }
}

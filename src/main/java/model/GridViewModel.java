/*
 * Wraps a SavedStateHandle. getSelectedOption reads the "selected_option" entry, which is null
 * until something stores one.
 */
package model;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.android.customization.model.grid.GridOption;

/** The grid picker's state, kept across recreation: selected_option and bottom_action_bar_visible. */
public final class GridViewModel extends ViewModel {
    public final SavedStateHandle state;

    public GridViewModel(SavedStateHandle state) {
        this.state = state;
    }

    public GridOption getSelectedOption() {
        return this.state.get("selected_option");
    }
}

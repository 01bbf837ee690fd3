package app.iconpicker;

import androidx.fragment.app.Fragment;

/**
 * The picker's settings page. ActionClickListener3 mode 18 opens this app's details in the system
 * settings from it (for a permission the picker lacks), while the page is attached.
 */
public final class SettingsFragment extends Fragment {
}

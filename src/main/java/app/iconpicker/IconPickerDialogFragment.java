package app.iconpicker;

import androidx.fragment.app.DialogFragment;

/**
 * The icon picker's confirm dialog. Its target fragment is the IconPickerFragment that asked, which
 * DialogClickHandler (any mode but 0 and 1) tells when the user confirms.
 */
public final class IconPickerDialogFragment extends DialogFragment {
}

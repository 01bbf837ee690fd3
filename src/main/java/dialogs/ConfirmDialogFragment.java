/*
 * A dialog fragment that builds an alert from its message argument, with OK and Cancel buttons.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.PermissionDialogListener;

/** A yes/no dialog whose yes goes to its target fragment (PermissionDialogListener 2). */
public final class ConfirmDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if no bundle was set, so callers must supply one with message.
        // Cancel has no listener and only dismisses.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, new PermissionDialogListener(this, 2))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}

/*
 * Shows an alert whose message id and destination come from the "message" and "destination"
 * arguments. The positive button hands destination to RetrySetClickListener; the negative button
 * has no listener, so it only closes the dialog. A missing key reads as 0.
 */
package app.iconpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MessageDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {

        super.onCreateDialog(bundle);
        int message = getArguments().getInt("message");
        int destination = getArguments().getInt("destination");
        return new AlertDialog.Builder(getActivity(), 2132017571).setMessage(message).setPositiveButton(2131953833, new RetrySetClickListener(this, destination)).setNegativeButton(17039360, null).create();
    }
}

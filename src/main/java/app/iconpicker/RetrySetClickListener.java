/*
 * Turns the retry button into an activity result delivered straight to the dialog's target
 * fragment, carrying the chosen destination.
 */
package app.iconpicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * "Try again" in the set-wallpaper error dialog: hands the destination back to the fragment that
 * set the wallpaper, as the result of the dialog's request.
 */
public final class RetrySetClickListener implements DialogInterface.OnClickListener {
    public final MessageDialogFragment dialog;
    public final int destination;

    public RetrySetClickListener(MessageDialogFragment dialog, int destination) {
        this.dialog = dialog;
        this.destination = destination;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Fragment target = this.dialog.getTargetFragment();
        // With no target fragment, nothing is delivered.
        if (target != null) {
            // The fragment tells this retry apart by the dialog's request code and RESULT_OK, then
            // reads the destination extra.
            target.onActivityResult(this.dialog.getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra("destination", this.destination));
        }
    }
}

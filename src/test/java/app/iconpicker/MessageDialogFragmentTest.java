/*
 * Shows MessageDialogFragment with a message and a destination, targeted at a helper fragment with
 * request code 1. The test checks the shown text and that the positive button reports back through
 * the target's onActivityResult with the same request code and destination.
 */
package app.iconpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogFragmentTest {
    /**
     * A target fragment that only records what onActivityResult receives; -1 in either field means
     * it was never called or the extra was missing.
     */
    public static final class Setter extends Fragment {
        int request = -1;
        int destination = -1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.request = requestCode;
            // The destination is read from the result intent's extras, with -1 as the fallback
            // when the key is absent.
            this.destination = data.getIntExtra("destination", -1);
        }
    }

    @Test
    public void theErrorDialogOffersARetryForTheSameDestination() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Setter setter = new Setter();
        activity.getSupportFragmentManager().beginTransaction().add(setter, "setter").commitNow();
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("message", 2131953555);
        args.putInt("destination", 2);
        dialog.setArguments(args);
        // Request code 1 set here must come back unchanged in the result, as the first assert
        // checks.
        dialog.setTargetFragment(setter, 1);
        dialog.show(activity.getSupportFragmentManager(), "set_wallpaper_error_dialog");
        // The idle commits the show transaction so getDialog returns the built AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals("The wallpaper couldn't be set.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle after the click lets any posted delivery of the result reach the target before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, setter.request);
        assertEquals(2, setter.destination);
    }
}

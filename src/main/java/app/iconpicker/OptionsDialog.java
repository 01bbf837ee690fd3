/*
 * Holds the listener told of the chosen result and a flag for whether the choice was confirmed,
 * which starts false.
 */
package app.iconpicker;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of choices that reports the one taken to its listener; ActionClickListener.kt 12 marks
 * it confirmed, reports result 1 and dismisses it.
 */
public final class OptionsDialog extends Dialog {
    public final ResultListener listener;
    public boolean confirmed;

    public interface ResultListener {
        void onResult(int result);
    }

    public OptionsDialog(Context context, ResultListener listener) {
        super(context);
        this.listener = listener;
    }
}

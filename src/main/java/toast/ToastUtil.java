/*
 * Static factories that build toasts without showing them; callers must call show themselves.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

/**
 * Toasts the launcher's screens show.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static Toast makeToast(Context context, int duration, String text) {
        // Arguments come in a different order from Toast.makeText: duration before text.
        return Toast.makeText(context, text, duration);
    }

    /** Says that purchases need Google Play, which this device lacks. */
    public static Toast makeNoPlayStoreToast(Context context) {
        return Toast.makeText(context, R.string.no_play_store, Toast.LENGTH_LONG);
    }
}

/*
 * Reads the device's SDK level once, at class load, into flags that callers check before using
 * newer platform methods. The private constructor prevents instances.
 */
package platform;

import android.os.Build;

/** Which platform features this device's Android version has. */
public final class ApiLevels {
    /** View.postOnAnimation exists from Android 4.1 (API 16). */
    public static final boolean ATLEAST_JELLY_BEAN = Build.VERSION.SDK_INT >= 16;

    /** Activity.isDestroyed exists from Android 4.2 (API 17). */
    public static final boolean ATLEAST_JELLY_BEAN_MR1 = Build.VERSION.SDK_INT >= 17;

    private ApiLevels() {
    }
}

/*
 * Static device checks: the platform version and overlay permission, the MIUI version read once
 * from a system property and cached, the status bar height, whether a navigation bar is shown,
 * dp-to-pixel conversion, and starting an activity with a toast on failure.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import intents.IntentLauncher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public abstract class DeviceUtils {
    /**
     * True on API 25 (N_MR1) and later, fixed when the class loads.
     */
    public static final boolean isNougatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;

    public static boolean canDrawOverlays(Context context) {
        // Before API 23 the overlay permission comes with installation, so there is nothing to
        // check at runtime.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    // Cached MIUI version, -1 while unknown
    public static int miuiVersion = -1;

    /**
     * A found version is cached in miuiVersion; while it stays -1, every call runs getprop again.
     */
    public static int getMiuiVersion() {
        if (miuiVersion != -1) {
            return miuiVersion;
        }
        BufferedReader bufferedReader = null;
        String result = null;
        try {
            // Only the first line of the getprop output is read; a failed exec leaves result null
            // and the version at -1.
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            result = line;
        } catch (final IOException ignored) {

        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (final IOException ignored) {
            }
        }
        if (result != null) {
            // A line such as V12 gives 12. An empty line makes substring throw and anything
            // non-numeric fails parseInt; both are caught, so the value stays -1.
            try {
                // The version name carries a one-character prefix before the number
                miuiVersion = Integer.parseInt(result.substring(1));
            } catch (Exception e) {

            }
        }
        return miuiVersion;
    }

    public static int getStatusBarHeight(Context c) {
        Resources r = c.getResources();
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimension resource has identifier 0, which gives a height of 0 pixels.
        int h = id > 0 ? r.getDimensionPixelSize(id) : 0;
        return h;
    }

    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasBar = false;
        if (id > 0) {
            hasBar = resources.getBoolean(id);
        }
        // Meizu devices always report no navigation bar, whatever the resource says.
        if (TextUtils.equals("Meizu", Build.BRAND)) {
            return false;
        } else {
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                // SystemProperties.get is static, so the class object passed as the receiver is
                // ignored.
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                // The qemu.hw.mainkeys property overrides the resource: 1 means no bar and 0 means
                // a bar. Any other value, or a reflection failure, keeps the resource value, which
                // is false when that resource is absent.
                if ("1".equals(navBarOverride)) {
                    hasBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasBar = true;
                }
            } catch (Exception ignored) {

            }
            return hasBar;
        }
    }

    public static int dpToPx(float dp, DisplayMetrics displayMetrics) {
        // Rounds to the nearest pixel: at density 2.625, 10 dp is 26.25 px and returns 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }
    public static void startActivitySafely(Context context, Intent intent) {
        // The toast appears only when IntentLauncher.tryStart returns false.
        if (!IntentLauncher.tryStart(context, intent)) {
            Toast.makeText(context, "Failed to activate", Toast.LENGTH_LONG).show();
        }
    }
}

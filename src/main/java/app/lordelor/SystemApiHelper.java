/*
 * Static one-line wrappers over Android framework calls: usage stats and launcher activity
 * queries, view outline clipping, window bar colours, toolbar title and navigation button, badge
 * extras in a PersistableBundle, and drawable and attribute lookups. Each method passes its
 * arguments to a single framework call and keeps no state, so callers may use them in any order.
 */
package app.lordelor;

import android.app.usage.UsageStatsManager;
import android.content.pm.LauncherApps;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.view.View;
import android.view.Window;
import android.widget.Toolbar;

import java.util.List;

public abstract class SystemApiHelper {

  /**
   * Asks for daily buckets (INTERVAL_DAILY) covering beginTime to endTime, both in epoch
   * milliseconds.
   */
  public static List queryUsageStats(UsageStatsManager usageStatsManager, long beginTime, long endTime) {
    return usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);
  }

  public static List getLauncherActivities(LauncherApps launcherApps, UserHandle userHandle) {
    // A null package name asks for the launcher activities of every package for the given user.
    return launcherApps.getActivityList(null, userHandle);
  }

  public static void disableClipToOutline(View view) {
    view.setClipToOutline(false);
  }

  public static void enableClipToOutline(View view) {
    view.setClipToOutline(true);
  }

  public static void applyDarkNavigationBar(Window window) {
    // Uses the same colour value as applyDarkStatusBar, so the two dark bars match.
    window.setNavigationBarColor(-12409355);
  }

  public static void applyDarkStatusBar(Window window) {
    window.setStatusBarColor(-12409355);
  }

  public static void applyLightStatusBar(Window window) {
    window.setStatusBarColor(-591365);
  }

  public static void clearNavigationBarColor(Window window) {
    // Zero is a fully transparent ARGB colour.
    window.setNavigationBarColor(0);
  }

  public static void clearToolbarTitle(Toolbar toolbar) {
    toolbar.setTitle(null);
  }

  public static void setNavigationDescription(Toolbar toolbar) {
    toolbar.setNavigationContentDescription(2131951798);
  }

  public static View findToolbarNavButton(Toolbar toolbar) {
    return toolbar.findViewById(2131362414);
  }

  public static boolean hasBadgePackage(PersistableBundle extras) {
    return extras.containsKey("badge_package");
  }

  /**
   * getString returns null for an absent key, so hasBadgePackage is the way to tell an absent key
   * apart.
   */
  public static String getBadgePackage(PersistableBundle extras) {
    return extras.getString("badge_package");
  }

  public static Drawable getDefaultDrawable(Resources resources) {
    return resources.getDrawable(2131232513, null);
  }

  public static Drawable getRippleChildDrawable(RippleDrawable drawable) {
    // Takes the layer at index 0 of the ripple's layer list.
    return drawable.getDrawable(0);
  }

  public static int getAttributeType(TypedArray attrs) {
    return attrs.getType(11);
  }
}

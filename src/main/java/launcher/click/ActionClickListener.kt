/*
 * Handles clicks for many screens by casting target to the class that type selects and calling
 * into it; a mismatched target throws ClassCastException. Most cases close a screen, toggle a
 * section or show a picker. Type 3 runs the whole apply-theme flow: a prime check, two
 * package-restricted broadcasts, a wallpaper task on Dispatchers.IO, a batch of preference writes
 * and a delayed task posted on the root view. Type 1 and any unlisted type fall through to the
 * else branch, which saves the notification toolbar tabs.
 */
package launcher.click

import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import android.support.v4.media.MathStringHelpers
import android.view.View
import app.iconpicker.IIconPicker
import app.iconpicker.IconPickerFragment
import app.iconpicker.OptionsDialog
import iconpicker.WallpaperSetFragment
import app.themestore.ui.ThemeWallpaperTask
import com.android.billingclient.api.a0_2
import com.android.customization.picker.themedicon.ThemedIconSectionView
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.WallpaperSectionController
import com.android.wallpaper.module.c0_2
import com.bumptech.glide.g
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity
import com.welrovan.os14.launcher.folder.FolderSuperLayout
import com.welrovan.os14.launcher.setting.data.SettingData
import com.welrovan.os14.launcher.setting.pref.AppCompatPreferenceActivity
import com.welrovan.os14.notificationtoolbar.NotificationToolbarMoreActivity
import com.welrovan.os14.widget.clock.ClockSettingActivity
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet
import com.welrovan.os14.widget.flip.FlipWidgetConfigHolder
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.MobclickThemeReceiver
import com.welrovan.theme.store.ThemePreviewActivity
import com.videoclip.VideoClipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsEditor
import fragment.ThemeFragment

/**
 * Click listener that runs one of several actions on [target], chosen by [type].
 */
class ActionClickListener(val target: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (target as ThemedIconSectionView).mExpandAnimatedSection.toggle()
            }
            2 -> {
                val sheet = (target as FlipWidgetConfigHolder).sheet
                // Flips the stored state by writing its negation, then applies it so the sheet
                // shows the new state.
                FlipWidgetConfigBottomSheet.setFlipState(sheet, !FlipWidgetConfigBottomSheet.getFlipState(sheet))
                FlipWidgetConfigBottomSheet.applyFlipState(sheet)
            }
            3 -> {
                val activity = target as ThemePreviewActivity
                // A prime theme applies only for a prime user, as on the detail and download screens.
                if (activity.themeInfo.isPrime && !KKStoreTabHostActivity.isPrimeUser(activity)) {
                    activity.startActivity(Intent("com.welrovan.PrimeActivity").setPackage(activity.packageName))
                    return
                }
                // The loading view works as a busy flag: the flow runs only while it is GONE and
                // makes it VISIBLE first, so later taps during the apply do nothing.
                if (activity.binding.loadingView.visibility == View.GONE) {
                    activity.binding.loadingView.visibility = View.VISIBLE
                    ThemeUtils.setThemePackageName(activity, activity.themeInfo.packageName)
                    ThemeUtils.saveThemeFileName(activity, activity.themeInfo.name)
                    // Both broadcasts are limited to this app by setPackage; the first carries
                    // only the package name, the second the file name, package and display name.
                    val intent = Intent("action_download_and_apply_theme")
                    intent.putExtra("extra_theme_package_name", activity.themeInfo.packageName)
                    intent.setPackage(activity.packageName)
                    activity.sendBroadcast(intent)
                    val applyIntent = Intent(MathStringHelpers.concat(activity.packageName, ".ACTION_APPLY_THEME"))
                    applyIntent.putExtra("EXTRA_THEME_FILE_NAME", activity.themeInfo.name)
                    applyIntent.putExtra("EXTRA_THEME_PKG", activity.themeInfo.packageName)
                    applyIntent.putExtra("EXTRA_THEME_NAME", activity.themeInfo.name)
                    applyIntent.setPackage(activity.packageName)
                    activity.sendBroadcast(applyIntent)
                    MobclickThemeReceiver.logEvent(activity.applicationContext, "theme_click_apply")
                    // Trimming drops leading and trailing spaces and control characters, since it
                    // removes every char at or below ' '.
                    val themeName = activity.themeInfo.name.trim { it <= ' ' }
                    val wallpaperPath = MathStringHelpers.concat(g.themesDir, themeName, "/wallpaper.jpg")
                    // When the check on the themes-directory path is false and no wallpaper was
                    // selected, the path under .ThemePlay on external storage is tried; otherwise
                    // the task gets wallpaperPath, even when selectedWallpaper is set.
                    if (!g.fileExists(wallpaperPath) && activity.selectedWallpaper == null) {
                        // Any exception while building or checking the storage path skips the
                        // wallpaper, and the apply goes on.
                        try {
                            val storagePath = Environment.getExternalStorageDirectory().toString() + "/.ThemePlay/" +
                                    themeName + "/wallpaper.jpg"
                            if (g.fileExists(storagePath)) {
                                activity.launch(Dispatchers.IO, block = ThemeWallpaperTask(activity, storagePath, null))
                            }
                        } catch (e: Exception) {
                            // a missing wallpaper is ignored
                        }
                    } else {
                        activity.launch(Dispatchers.IO, block = ThemeWallpaperTask(activity, wallpaperPath, null))
                    }
                    // The remaining theme config values are stored one by one in the preference
                    // file named by PrefsEditor.getPrefName, each followed by its own commit call.
                    val scale = activity.themeConfig.scale
                    val scalePrefs = PrefsEditor.getInstance(activity)
                    PrefsEditor.putFloat(scalePrefs.getEditor(PrefsEditor.getPrefName(activity)),
                            "theme_content_size_scale", scale)
                    scalePrefs.commitEditor()
                    val iconThemeMatch = activity.themeConfig.iconThemeMatch
                    PrefsEditor.getInstance(activity).putIntCommit(iconThemeMatch,
                            PrefsEditor.getPrefName(activity), "icon_theme_match")
                    val strokeColorAutoFit = activity.themeConfig.strokeColorAutoFit
                    PreferenceManager.getDefaultSharedPreferences(activity)
                    val autoFitPrefs = PrefsEditor.getInstance(activity)
                    autoFitPrefs.putBoolean(PrefsEditor.getPrefName(activity), "shape_stroke_color_auto_fit",
                            strokeColorAutoFit)
                    autoFitPrefs.commitEditor()
                    val strokeColor = activity.themeConfig.strokeColor
                    PreferenceManager.getDefaultSharedPreferences(activity)
                    val colorPrefs = PrefsEditor.getInstance(activity)
                    colorPrefs.putInt(strokeColor, PrefsEditor.getPrefName(activity), "shape_stroke_color")
                    colorPrefs.commitEditor()
                    PreferenceManager.getDefaultSharedPreferences(activity)
                    val resetPrefs = PrefsEditor.getInstance(activity)
                    resetPrefs.putBoolean(PrefsEditor.getPrefName(activity), "shape_stroke_color_auto_fit", strokeColorAutoFit)
                    resetPrefs.commitEditor()
                    // A null first entry of shapeAdapterAll is stored as false.
                    val shapeAdapterAll = activity.themeConfig.shapeAdapterAll[0] ?: false
                    PrefsEditor.getInstance(activity).putBooleanCommit(PrefsEditor.getPrefName(activity),
                            "icon_shape_adapter_all_fpp", shapeAdapterAll)
                    val iconShape = c0_2.shapeName(activity.themeConfig.iconShape)
                    PrefsEditor.getInstance(activity).putStringCommit(PrefsEditor.getPrefName(activity),
                            "theme_icon_shape", iconShape)
                    val binding = activity.binding
                    val finishTask = a0_2(activity, 6)
                    // finishTask runs on the main thread 1200 ms later, after the broadcasts, the
                    // wallpaper launch and the preference writes above have been issued.
                    binding.root.postDelayed(finishTask, 1200L)
                }
            }
            4 -> {
                (target as VideoClipActivity).onBackPressed()
            }
            5 -> {
                (target as ThemeFragment).requireActivity().onBackPressed()
            }
            6 -> {
                (target as FolderSuperConfigActivity).finish()
            }
            7 -> {
                val folderLayout = target as FolderSuperLayout
                // Only a folder whose context is a Launcher reacts; the click goes to the launcher
                // as a click on the folder's parent, which must be a View.
                if (folderLayout.context is Launcher) {
                    val launcher = folderLayout.context as Launcher
                    launcher.onClick(folderLayout.parent as View)
                }
            }
            8 -> {
                (target as ClockSettingActivity).finish()
            }
            9 -> {
                val controller = target as WallpaperSectionController
                // Every click creates a new IconPickerFragment and hands it to the controller's
                // picker, which must implement IIconPicker.
                val fragment = IconPickerFragment()
                (controller.iconPicker as IIconPicker).show(fragment)
            }
            // Types 10 and 11 make the same call; the last argument is true only for a live
            // wallpaper.
            10 -> {
                val setter = target as WallpaperSetFragment
                setter.applier.setWallpaper(setter.activity, setter.fragmentManager, setter,
                        setter.wallpaperInfo is LiveWallpaperInfo)
            }
            11 -> {
                val task = target as WallpaperSetFragment
                task.applier.setWallpaper(task.activity, task.fragmentManager, task,
                        task.wallpaperInfo is LiveWallpaperInfo)
            }
            12 -> {
                val dialog = target as OptionsDialog
                // confirmed is set before the listener gets result 1 and before dismiss, so code
                // run by either already sees the confirmation.
                dialog.confirmed = true
                dialog.listener.onResult(1)
                dialog.dismiss()
            }
            13 -> {
                (target as AppCompatPreferenceActivity).finish()
            }
            else -> {
                val activity = target as NotificationToolbarMoreActivity
                // Stores the five tab values in a fixed order, each followed by ';', so values a,
                // b, c, d, e become "a;b;c;d;e;" with a trailing separator.
                SettingData.setNotificationToolbarMore(activity.host, activity.tabs.get("TAB_ALL_APPS") + ";"
                        + activity.tabs.get("TAB_WIFI") + ";"
                        + activity.tabs.get("TAB_DATA") + ";"
                        + activity.tabs.get("TAB_BATTERY") + ";"
                        + activity.tabs.get("TAB_BOOST") + ";")
                SettingData.getCommonEnableNotificationToolbar(activity.host)
                // The host screen closes only after the tab string has been saved.
                activity.host.finish()
            }
        }
    }
}

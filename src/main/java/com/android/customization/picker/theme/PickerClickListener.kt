/*
 * Routes clicks from theme, store, sidebar and settings views through one listener, with the
 * action chosen by the integer kind given at construction. Each branch casts target to the type it
 * expects, so a kind paired with the wrong target fails with ClassCastException only when the view
 * is clicked. The custom-theme branch reads and updates the activity's edit state and then either
 * advances a step or builds and applies a theme. Most other branches start an activity, swap in a
 * fragment or run an action held by the target, and every kind outside 0 to 9 takes the
 * options-dialog confirm path.
 */
package com.android.customization.picker.theme

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.appcompat.R as AppCompatR
import com.bumptech.glide.g
import com.welrovan.os14.launcher.R
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.theme.store.view.ThemeFeedView
import drawables.DrawableHelper
import app.iconpicker.OptionsDialog
import settings.CheckboxSettingRow
import settings.ActionRow
import support.CustomTheme
import fragment.ThemeFragment
import ui.AttrColors

class PickerClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // CustomThemeActivity: apply the current step, or save the named theme
                val activity = target as CustomThemeActivity
                // The lookup may return null; null, or any fragment other than the color or name
                // step, reaches the IllegalStateException below.
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.custom_theme_step_fragment) as CustomThemeStepFragment?
                if (fragment is ColorStepFragment) {
                    val state = activity.editState
                    // The selection is written into the shared builder before moving on, so the
                    // name step later builds from every earlier choice.
                    fragment.selection.applyTo(state.builder)
                    activity.showStep(activity.currentStep + 1)
                } else if (fragment is NameStepFragment) {
                    val state = activity.editState
                    val original = state.original
                    val id = original.id
                    val nameText = fragment.nameEditor.text.toString()
                    val builder = state.builder
                    // The original id is kept, so the built config stands for the theme being
                    // edited; only the title comes from the text field.
                    builder.id = id
                    builder.title = nameText
                    val newConfig = builder.build()
                    // Look for an existing theme that matches the edited one
                    var existing: CustomTheme? = null
                    // An unchanged edit skips the search and is applied directly. Otherwise each
                    // provider theme is cast to CustomTheme and the first equivalent one wins, and
                    // a null list means no match.
                    if (!original.isEquivalent(newConfig)) {
                        val themes = activity.themeManager.provider.themes
                        if (themes != null) {
                            for (item in themes) {
                                val theme = item as CustomTheme
                                if (theme.isEquivalent(newConfig)) {
                                    existing = theme
                                    break
                                }
                            }
                        }
                    }
                    if (existing != null) {
                        val name = existing.title
                        // A duplicate is not applied here: the positive button hands the existing
                        // theme and the activity to DialogClickListener with kind 0, and the
                        // negative button only closes the dialog.
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(2131953850, name))
                            .setMessage(activity.getString(2131953849, name))
                            .setPositiveButton(activity.getString(2131953848, name), DialogClickListener(existing, 0, activity))
                            .setNegativeButton(2131952858, null).create().show()
                    } else {
                        activity.applyCustomTheme(newConfig)
                    }
                } else {
                    throw IllegalStateException("Unknown CustomThemeStepFragment")
                }
            }
            1 -> {
                // ThemeDetailActivity action button
                val activity = target as ThemeDetailActivity
                if (activity.isInstalled()) {
                    g.applyTheme(activity, activity.themeData())
                } else if (activity.themeData().isPrime && !KKStoreTabHostActivity.isPrimeUser(activity)) {
                    // The activity is reached by action name, limited to this app's package and
                    // started in a new task; if starting it throws, the theme is downloaded
                    // instead.
                    val intent = Intent("com.welrovan.PrimeActivity").apply { setPackage(activity.packageName); flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                    try { activity.startActivity(intent) } catch (e: Exception) { activity.downloadTheme(); e.printStackTrace() }
                } else {
                    // The download starts only while the button's state is 0, so clicks in any
                    // other state do nothing.
                    if (activity.binding().downloadButton.state == 0) {
                        activity.downloadTheme()
                    }
                }
            }
            2 -> {
                // ThemePreviewActivity: show the theme fragment
                val activity = target as ThemePreviewActivity
                activity.binding().fragmentContainer.visibility = View.VISIBLE
                val themeFragment = ThemeFragment()
                activity.themeFragment = themeFragment
                // The theme is set and the fragment stored on the activity before the replace is
                // committed, and the commit is scheduled rather than run at once.
                themeFragment.theme = activity.previewTheme()
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, activity.themeFragment!!).commit()
            }
            3 -> {
                // SidebarLayoutCustom: open the sidebar editor
                val sidebar = target as SidebarLayoutCustom
                val context = sidebar.context
                val intent = Intent(context, SidebarEditActivity::class.java).apply { putExtra("isDark", false) }
                context.startActivity(intent)
            }
            4 -> {
                // ThemeFragment back button
                val fragment = target as ThemeFragment
                fragment.requireActivity().onBackPressed()
            }
            5 -> {
                // LiveWallpaperFeedView open button
                val view = target as LiveWallpaperFeedView
                KKStoreTabHostActivity.launch(view.context, "LIVE_WALLPAPER", 0, false)
            }
            6 -> {
                // Unlike kinds 5 and 7, the target itself is the Context that opens the THEME tab.
                val context = target as Context
                KKStoreTabHostActivity.launch(context, "THEME", 0, false)
            }
            7 -> {
                // ThemeFeedView open button
                val view = target as ThemeFeedView
                KKStoreTabHostActivity.launch(view.context, "THEME", 0, false)
            }
            8 -> {
                val row = target as ActionRow
                row.action.perform()
            }
            9 -> {
                // CheckboxSettingRow checkbox toggle
                val task = target as CheckboxSettingRow
                val toggle = task.toggle
                toggle.setCheckedState(!toggle.checked)
                // Tint checkbox drawable
                val drawable = DrawableHelper.rippleContent(view.findViewById<View>(R.id.checkbox).background as RippleDrawable) as LayerDrawable
                // The casts above require the checkbox background to be a RippleDrawable whose
                // content is a LayerDrawable, and only layer 0 takes the accent color.
                drawable.getDrawable(0).setTint(AttrColors.resolveColor(task.activity, AppCompatR.attr.colorAccent))
            }
            else -> {
                val dialog = target as OptionsDialog
                // confirmed is set before the listener gets result 0 and before dismiss, so
                // anything reading it during dismiss sees true.
                dialog.confirmed = true
                dialog.listener.onResult(0)
                dialog.dismiss()
            }
        }
    }
}

/*
 * Shows a bottom sheet for choosing an icon color style and previews it on the hotseat and the
 * current workspace page, then applies it launcher-wide when the sheet closes. onCreateDialog
 * collects the visible item views, and onCreateView restores the checked radio button from the
 * model's live icon cache. After that it wires listeners so that each choice or color pick runs
 * updateTheme on the IO dispatcher under themeLock. updateTheme rebuilds either colorCache or
 * defaultCache, stores it in selectedCache and reapplies icons to the collected items, and
 * postIconRefresh then redraws them on the UI thread. onDismiss saves selectedCache's theme,
 * reconfigures the model's cache, reapplies icons to every workspace and all-apps item on IO, and
 * refreshes all views.
 */
package com.welrovan.os14.launcher.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.children

import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.stroke.IconStrokeOption
import com.android.wallpaper.module.ImageLoadHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.welrovan.os14.launcher.AppInfo
import com.welrovan.os14.launcher.BubbleTextView
import com.welrovan.os14.launcher.CellLayout
import com.welrovan.os14.launcher.FolderIcon
import com.welrovan.os14.launcher.FolderInfo
import com.welrovan.os14.launcher.IconCache
import com.welrovan.os14.launcher.ItemInfo
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.LauncherModel
import com.welrovan.os14.launcher.LauncherUtils
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.ShortcutInfo
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.compat.UserHandleCompat
import com.welrovan.os14.launcher.databinding.ColorIconEditBottomLayoutBinding
import com.welrovan.os14.launcher.setting.data.SettingData

import util.ListUtils

import k0.ColorScheme
import k0.PaletteStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import androidx.core.graphics.ColorUtils
import com.google.android.material.color.utilities.Hct

import java.util.ArrayList
import java.util.HashMap

/**
 * Delegating CoroutineScope to MainScope() makes a bare launch here run on the main dispatcher.
 * Every launch below passes Dispatchers.IO explicitly and returns to the UI thread through
 * runOnUiThread.
 */
class ColorIconEditBottomDialogFragment(val launcher: Launcher) : BottomSheetDialogFragment(R.layout.color_icon_edit_bottom_layout), CoroutineScope by MainScope() {

    /**
     * defaultCache and colorCache are both built in onCreateDialog. updateTheme hands one of them
     * to selectedCache.
     */
    lateinit var defaultCache: IconCache
    lateinit var colorCache: IconCache
    /**
     * Stays null until updateTheme first runs. onDismiss persists and applies a theme only when it
     * is non-null, so closing the sheet without a choice changes nothing.
     */
    var selectedCache: IconCache? = null

    /**
     * Assigned in onCreateView. updateTheme also reads the checked radio id through it from the IO
     * dispatcher.
     */
    lateinit var binding: ColorIconEditBottomLayoutBinding

    /**
     * Records whether the color picker is currently meant to be visible, so the checked-change
     * listener animates only when that state flips.
     */
    private var showColorPick = false

    /**
     * An outside listener that receives every color the seekbars produce, after selectColor has
     * been updated.
     */
    var colorCallback: ColorPickerHubCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog : Dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background and zero dim keep the launcher behind the sheet visible
        // and undarkened, so the icon previews can be seen while choosing.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(0F)

        // defaultCache is built on this package name, and the choice depends on
        // Utilities.IS_S20_LAUNCHER.
        val pkgName = if (Utilities.IS_S20_LAUNCHER) "com.one.s20.launcher.s8.unity" else "com.welrovan.os14.launcher.ios"
        defaultCache = IconCache(launcher, pkgName)
        val wallAdapterPkgName = "com.welrovan.os14.launcher.wallpaper_adapter"
        // colorCache uses the same package name that onCreateView and onDismiss compare against to
        // detect a color-customised theme. Its stroke is cleared at once, so it starts with no
        // stroke option.
        colorCache = IconCache(launcher, wallAdapterPkgName)
        colorCache.clearIconStroke()

        val hotseat = launcher.hotseat

        // These locals point at the same lists and map as the fields. The fields' initializers run
        // during construction, before onCreateDialog, so they already exist here even though they
        // are declared further down.
        val itemViewMap = this.itemViewMap
        val items = this.items
        val itemFolder = this.itemFolder
        val itemViews = this.itemViews

        // Hotseat children are collected first, then the current workspace page, all into one
        // list. Each child's tag must be an ItemInfo. Children that are neither BubbleTextView nor
        // FolderIcon still go into items and itemViewMap, but updateTheme and refreshItemViews
        // pass over them.
        hotseat?.let {
            for (i in 0 until it.curLayout.shortcutsAndWidgets.childCount) {
                val child = it.curLayout.shortcutsAndWidgets.getChildAt(i)
                if (child is BubbleTextView) {
                    itemViews.add(child)
                } else if (child is FolderIcon) {
                    itemFolder.add(child)
                }
                items.add(child.tag as ItemInfo)
                itemViewMap[child.tag as ItemInfo] = child
            }
        }

        launcher.mWorkspace?.let {
            // Only the page showing now is collected for the live preview. Other pages are updated
            // on dismiss, because refreshWorkspaceIcons walks every container.
            val cellLayout = it.getChildAt(it.currentPage) as CellLayout
            cellLayout.let { layout ->
                for (i in 0 until layout.shortcutsAndWidgets.childCount) {
                    val child = layout.shortcutsAndWidgets.getChildAt(i)
                    if (child is BubbleTextView) {
                        itemViews.add(child)
                    } else if (child is FolderIcon) {
                        itemFolder.add(child)
                    }
                    items.add(child.tag as ItemInfo)
                    itemViewMap[child.tag as ItemInfo] = child
                }
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view comes from the layout passed to the constructor, and binding depends on it
        // being non-null.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = ColorIconEditBottomLayoutBinding.bind(view!!)
        // Fixes the sheet's height to the _280sdp dimension while it spans the full width.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen._280sdp).toInt())
        val model = launcher.model
        model?.let {
            // The radio button is restored only when the model's icon cache uses the adapter
            // package. For any other theme package, nothing is pre-checked.
            if (it.mIconCache != null && it.mIconCache.mThemePkgName == "com.welrovan.os14.launcher.wallpaper_adapter") {
                var selectView : CompoundButton
                // An empty scheme list, or a first scheme with no infos, means no custom colors
                // were saved, so the default choice is checked.
                if (ListUtils.isNotEmpty(it.mIconCache.colorSchemes) && it.mIconCache.colorSchemes[0].infos.isNotEmpty()) {
                    val mark = it.mIconCache.colorSchemes[0].infos[0] as ColorCustomOption.ColorCustomInfo
                    // Builds tonal palettes from a fixed source color. Of these, only hslPrimary
                    // is used below, where it helps recognise the macaron choice. The fallback hue
                    // applies when the style is not CONTENT and the source chroma is below 5.
                    // Because the style here is VIBRANT, that choice depends only on the chroma of
                    // primaryColor.
                    val palette = PaletteStyle.VIBRANT
                    val neutralPalette = ArrayList<Int>()
                    val accentPalette = ArrayList<Int>()
                    val primaryColor = -876129
                    val sourceColorHct = Hct.fromInt(primaryColor)
                    val hueTemp = if (palette != PaletteStyle.CONTENT && sourceColorHct.chroma < 5.0f) -14979341
                    else primaryColor
                    val palettes = palette.palettes
                    val hslPrimary =
                        (palettes.primary as ImageLoadHandler).generateTonalPalette(Hct.fromInt(hueTemp))
                    val hslSecondary =
                        (palettes.secondary as ImageLoadHandler).generateTonalPalette(
                            Hct.fromInt(hueTemp)
                        )
                    val hslTertiary =
                        (palettes.tertiary as ImageLoadHandler).generateTonalPalette(Hct.fromInt(hueTemp))
                    val hslNeutral =
                        (palettes.neutral as ImageLoadHandler).generateTonalPalette(
                            Hct.fromInt(
                                hueTemp
                            )
                        )
                    val hslNeutralVariant =
                        (palettes.neutralVariant as ImageLoadHandler).generateTonalPalette(
                            Hct.fromInt(hueTemp)
                        )

                    // A first color of -1 is treated as the dark choice without any further
                    // checks.
                    if (mark.colors[0] != -1) {
                        // Reads back what updateTheme wrote. The dark, colorful and rainbow
                        // branches write "color_source" with the "line_gradient" gradient; the
                        // stroke then tells them apart. Rainbow sets the same strokeColor tested
                        // here, colorful sets strokeType 1, and anything else counts as dark.
                        if (mark.type == "color_source") {
                            if ((it.mIconCache.colorSchemes[0].gradients[0] as ColorCustomOption.ColorCustomInfo).type == "line_gradient") {
                                val stroke = it.mIconCache.iconPackConfig?.strokeOption
                                selectView = if (stroke != null && stroke.strokeColor == -15584170) {
                                    binding.rainbowIcon
                                } else {
                                    if (it.mIconCache.iconPackConfig?.strokeOption?.strokeType == 1) {
                                        binding.colorfulIcon
                                    } else {
                                        binding.darkIcon
                                    }
                                }
                            } else if ((it.mIconCache.colorSchemes[0].gradients[0] as ColorCustomOption.ColorCustomInfo).type == "color_contrasting") {
                                val stroke = it.mIconCache.iconPackConfig?.strokeOption
                                selectView = if (stroke != null && stroke.strokeShape) {
                                    binding.rainbowIcon
                                } else {
                                    binding.freshIcon
                                }
                            } else {
                                selectView = binding.darkIcon
                            }
                        } else if (mark.colors.size > 1 && mark.colors[1] == -12959399) {
                            selectView = binding.morandiIcon
                        } else if (mark.colors.size > 1 && mark.colors[0] == ColorUtils.setAlphaComponent(hslPrimary[6] as Int, 255)) {
                            selectView = binding.macaronIcon
                        } else {
                            // Any other saved scheme is read as a user-picked single color. The
                            // picker is shown at once without animation, and a verticalBias of 0
                            // matches the state animeShowColorPick ends in when showing.
                            showColorPick = true
                            val params = binding.horizontalContainer.layoutParams as ConstraintLayout.LayoutParams
                            params.verticalBias = 0f
                            binding.colorPickerView.setVisibility(android.view.View.VISIBLE)
                            selectView = binding.unicolorIcon
                        }
                    } else {
                        selectView = binding.darkIcon
                    }
                } else {
                    selectView = binding.defaultIcon
                }
                // The button is checked before the RadioGroup listener is attached further down,
                // so restoring the selection does not start updateTheme.
                selectView.isChecked = true
            }
        }

        // Because 100 * 0.01 is 1, baseWidth equals the screen width in pixels. For example, at
        // 1080 px and density 2.75 the margin is 132 px, availableWidth is (1080 − 132) × 0.96 =
        // 910.08, and each of the three items is 303 px wide.
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val baseWidthPercent = 0.01f
        val baseWidth = 100 * baseWidthPercent * widthPixels
        val horizontalMargin = (48 * Resources.getSystem().displayMetrics.density).toInt() // 48dp总边距
        val availableWidth = (baseWidth - horizontalMargin).toDouble() * 0.96
        val count = 3
        val itemWidth = availableWidth / count
        val finalItemWidth = itemWidth.toInt()
        // Every radio option and every child of colorContainer gets the same width, which fits
        // three per row.
        binding.colorIconRadioGroup.children.forEach {
            it.layoutParams.width = finalItemWidth
        }
        binding.colorContainer.children.forEach {
            it.layoutParams.width = finalItemWidth
        }
        // Each change toggles the picker if needed and rebuilds the theme on IO. themeLock
        // serialises rapid changes. invokeOnCompletion may fire on a worker thread, so the refresh
        // is posted to the UI thread, and it runs whether the job succeeded or failed.
        binding.colorIconRadioGroup.setOnCheckedChangeListener {
                radioGroup,  checkedId ->
            val show = checkedId == R.id.unicolor_icon
            if (show != showColorPick) {
                showColorPick = show
                animeShowColorPick(show)
            }
            launch(Dispatchers.IO) {
                themeLock.withLock { updateTheme() }
            }.invokeOnCompletion {
                postIconRefresh()
            }
        }

        val pickColor = object : ColorPickerHubCallback {
            override fun onColorSelected(color: Int) {
                // colorToHSV fills hue, saturation and value in that order. Saturation feeds the
                // hue bar and the whole HSV array feeds the brightness bar, and both bars are
                // invalidated so they redraw.
                val colorArray = FloatArray(3)
                Color.colorToHSV(color, colorArray)
                binding.hueSeekbar.saturation = colorArray[1]
                binding.alphaSeekbar.setColorToBrightness(colorArray)
                binding.hueSeekbar.invalidate()
                binding.alphaSeekbar.invalidate()
                // selectColor is set before the IO job starts, so updateTheme builds its schemes
                // from the newly picked color.
                selectColor = color
                colorCallback?.onColorSelected(color)

                launch(Dispatchers.IO) {
                    themeLock.withLock { updateTheme() }
                }.invokeOnCompletion {
                    postIconRefresh()
                }
            }
        }
        // Both seekbars share one callback, so moving either one updates both bars and re-runs
        // updateTheme.
        binding.hueSeekbar.setOnColorSeekbarChangeListener(pickColor)
        binding.alphaSeekbar.setOnColorSeekbarChangeListener(pickColor)


        return view
    }

    /**
     * Runs over 300 ms. fraction rises from 0 to 1 when showing and falls from 1 to 0 when hiding,
     * and verticalBias is 0.5 × (1 − fraction). For example, hiding at progress 0.4 gives a
     * fraction of 0.6, a bias of 0.2 and an alpha of 0.6.
     */
    private fun animeShowColorPick(show: Boolean) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val fraction = if (show) progress else 1f - progress
                val params = binding.horizontalContainer.layoutParams as ConstraintLayout.LayoutParams
                params.verticalBias = 0.5f * (1f - fraction)
                // Assigning the params back triggers a new layout, so the changed bias takes
                // effect on each frame.
                binding.horizontalContainer.layoutParams = params
                binding.colorPickerView.alpha = fraction
            }
            // The picker is made visible before a fade-in and removed from layout only after a
            // fade-out, so it never vanishes mid-animation.
            doOnEnd {
                if (!show) {
                    binding.colorPickerView.visibility = View.GONE
                }
            }
            doOnStart {
                if (show) {
                    binding.colorPickerView.visibility = View.VISIBLE
                }
            }
            start()
        }
    }

    /**
     * Seeds the dark, unicolor, colorful, rainbow and fresh schemes in updateTheme. The macaron
     * and morandi choices use their own fixed color lists instead.
     */
    var selectColor = -50384

    // One updateTheme at a time: each one rebuilds colorCache's schemes and stroke and sets
    // selectedCache, so overlapping ones would mix their themes.
    private val themeLock = Mutex()

    override fun onDismiss(dialog : DialogInterface) {
        super.onDismiss(dialog)
        // Clears the drag layer's background and its parent's, then animates translation back to 0
        // and scale back to 1 over 200 ms.
        val dragLayer = launcher.dragLayer
        dragLayer?.let {
            it.background = null
            (it.parent as View).background = null
            it.animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start()
        }
        selectedCache?.let {
            // The theme file name is cleared, so the selection rests on the package name alone.
            SettingData.setThemePackageName(launcher, it.mThemePkgName)
            SettingData.setThemeFileName(launcher, "")
            var hadCustomColor = false
            // For the adapter package, the serialized schemes and the stroke option (as Gson JSON)
            // are saved with commit(), which writes synchronously before the model's cache is
            // reconfigured below. hadCustomColor then routes applyIcon through its stroke path.
            if (it.mThemePkgName == "com.welrovan.os14.launcher.wallpaper_adapter" && it.colorSchemes[0] != null) {
                launcher.getSharedPreferences("com.welrovan.os14.launcher.prefs", Context.MODE_PRIVATE).edit().putString(
                    "theme_customization_overlay_packages", IconCache.recoveryCustomCfg(it.colorSchemes)).commit()
                launcher.getSharedPreferences("com.welrovan.os14.launcher.prefs", Context.MODE_PRIVATE).edit().putString(
                    "theme_icon_stroke", Gson().toJson(it.iconPackConfig?.strokeOption)).commit()
                hadCustomColor = true
            }
            // The model's shared cache is switched to the chosen package, its temporary mode is
            // turned off, its config is reloaded, and its entries are cleared and flushed. Its
            // color schemes are emptied before updateColorAdapter runs.
            launcher.model.mIconCache.setThemePackage(it.mThemePkgName)
            launcher.model.mIconCache.setTempIconCache(false)
            launcher.model.mIconCache.updateIconConfig()
            launcher.model.mIconCache.clear()
            launcher.model.mIconCache.flush()
            launcher.model.mIconCache.mHadChangeTheme = true
            launcher.model.mIconCache.colorSchemes.clear()
            launcher.model.mIconCache.updateColorAdapter()

            // Icons are rebuilt off the main thread for every workspace item and every all-apps
            // entry. Folders recurse inside applyIcon.
            launch(Dispatchers.IO) {
                val bgApps = LauncherModel.sBgDataModel.workspaceItems
                bgApps.forEach {
                    applyIcon(it, launcher.model.mIconCache, hadCustomColor)
                }
                launcher.model.mBgAllAppsList.data.forEach {
                    applyIcon(it, launcher.model.mIconCache, hadCustomColor)
                }
            }.invokeOnCompletion {
                // Runs on completion, including after a failure, so the views are refreshed either
                // way.
                handleThemeUpdate(it)
            }
        }
    }

    /**
     * Rebuilds one item's icon from cache. A ShortcutInfo with a resource name is resolved through
     * its package's resources, while other shortcuts and AppInfo go through cache.getIcon by
     * intent, and FolderInfo recurses into its contents. getResourcesForApplication throws when
     * the package is missing, which fails the calling job. Other ItemInfo types are left
     * unchanged.
     */
    private fun applyIcon(info: ItemInfo , cache: IconCache, setStroke: Boolean) {
        if (info is ShortcutInfo) {
            val iconResource = info.iconResource
            if (iconResource != null && !TextUtils.isEmpty(iconResource.resourceName)) {
                launcher.packageManager.getResourcesForApplication(info.iconResource.packageName).also { res ->
                    val entry = IconCache.CacheEntry()
                    var dpi = info.iconResource.resourceName
                    var newIconId = res.getIdentifier(dpi, "drawable", info.iconResource.packageName)
                    // When setStroke is on, the dominant hue color is taken from the original icon
                    // whenever it is a bitmap. The name is then looked up in
                    // wallAdapterResourceName with the drawable prefix removed. A mapped drawable
                    // that exists replaces the icon id and sets realMono.
                    if (setStroke) {
                        val icon = cache.getFullResIcon(newIconId, info.iconResource.packageName)
                        if (icon is BitmapDrawable) {
                            entry.color = LauncherUtils.findDominantColorByHue(icon.bitmap)
                        }
                        val wallAdapterDpi = LauncherModel.wallAdapterResourceName[info.iconResource.resourceName.replace("com.welrovan.os14.launcher:drawable/", "")]
                        if (!wallAdapterDpi.isNullOrEmpty()) {
                            val id = res.getIdentifier(wallAdapterDpi, "drawable", info.iconResource.packageName)
                            if (id > 0) {
                                entry.realMono = true
                                newIconId = id
                            }
                            // dpi takes the mapped name even when that drawable is not found. The
                            // ComponentName passed to iconHandle is built from it.
                            dpi = wallAdapterDpi
                        }
                    }
                    // Loaded again after the possible id swap. A non-bitmap drawable is converted
                    // with Utilities.createIconBitmap.
                    val icon : Drawable? = cache.getFullResIcon(newIconId, info.iconResource.packageName)
                    entry.icon = if (icon is BitmapDrawable) {
                        icon.bitmap
                    } else Utilities.createIconBitmap(launcher, icon)
                    // With a stroke, iconHandle processes the entry under the ComponentName built
                    // from dpi. info.mIcon then takes whatever entry.icon holds afterwards.
                    if (setStroke) {
                        cache.iconHandle(
                            ComponentName("com.welrovan.os14.launcher", dpi), entry)
                    } else {
                        // The launcher's context: onDismiss's job runs after the fragment is detached.
                        entry.icon = Utilities.createIconBitmap(launcher, icon)
                    }
                    info.mIcon = entry.icon
                }
            } else {
                info.mIcon = cache.getIcon(info.intent, UserHandleCompat.myUserHandle())
            }
        } else if (info is AppInfo) {
            info.iconBitmap = cache.getIcon(info.intent, UserHandleCompat.myUserHandle())
        } else if (info is FolderInfo) {
            info.contents.forEach { applyIcon(it, cache, setStroke) }
        }
    }

    /**
     * Logs the failure if there is one, but always refreshes the workspace on the UI thread.
     */
    private fun handleThemeUpdate(e: Throwable?) {
        e?.let {
            Log.e("ColorIconEditBottomDialogFragment", "updateTheme: ", it)
        }
        launcher.runOnUiThread {
            refreshWorkspaceIcons()
        }
    }

    /**
     * Filled once in onCreateDialog. items and itemViewMap are kept in step, with each item keyed
     * to the view it came from.
     */
    private val itemViews = ArrayList<BubbleTextView>()
    private val itemFolder = ArrayList<FolderIcon>()
    val items = ArrayList<ItemInfo>()
    val itemViewMap = HashMap<ItemInfo, View>()

    /**
     * Hops to the UI thread because the completion handlers that call this can run on an IO
     * worker.
     */
    private fun postIconRefresh() {
        launcher.runOnUiThread {
            refreshItemViews()
        }
    }

    /**
     * Redraws only the collected hotseat and current-page views with selectedCache. It relies on
     * updateTheme having assigned selectedCache first. Folders redraw every child in reading
     * order, then their preview background, then notify onItemsChanged.
     */
    private fun refreshItemViews() {
        items.forEach { item ->
            val view = itemViewMap[item]
            when {
                view is BubbleTextView -> {
                    view.applyFromShortcutInfo(item as ShortcutInfo, selectedCache!!)
                }

                view is FolderIcon -> {
                    view.folder?.let { folder ->
                        folder.itemsInReadingOrder?.forEach { child ->
                            (child as BubbleTextView).applyFromShortcutInfo(
                                child.tag as ShortcutInfo, selectedCache!!
                            )
                        }
                    }
                    (view as FolderIcon).mInfo?.let { folderInfo ->
                        view.setPreviewBackground(folderInfo, false)
                    }
                    view.onItemsChanged()
                }
                else -> null
            }
        }
    }

    /**
     * Runs on IO while holding themeLock. It maps the checked radio id to a cache and, for colored
     * choices, first rebuilds colorCache's schemes and stroke. It then reapplies icons to the
     * collected items but leaves redrawing to the caller.
     */
    private suspend fun updateTheme() {
        val checkedRadioButtonId = binding.colorIconRadioGroup.checkedRadioButtonId
        // Only the palette-based choices load the adapted icons
        var setStroke = true
        // Written here on IO and read later on the UI thread by refreshItemViews and by onDismiss.
        selectedCache =
            when (checkedRadioButtonId) {
                R.id.default_icon -> {
                    defaultCache.mHadChangeTheme = true
                    setStroke = false
                    defaultCache
                }

                else -> {
                    when (checkedRadioButtonId) {
                        R.id.dark_icon -> {
                            // Each colored branch builds a VIBRANT scheme, appends its infos and
                            // one gradient, replaces colorCache's schemes, and flushes stale
                            // entries. The info types, gradient type and stroke values chosen here
                            // are what onCreateView reads back to restore the selection.
                            val scheme = ColorScheme(
                                color = selectColor, isDark = false, style = PaletteStyle.VIBRANT
                            )
                            val first = scheme.infos
                            first.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_source", intArrayOf(
                                        selectColor,
                                        scheme.accent()
                                    ), floatArrayOf(0f, 1f)
                                )
                            )
                            first.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_normal", intArrayOf(scheme.tones[2])
                                )
                            )
                            scheme.gradients.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "line_gradient", intArrayOf(-13553359, -15461356), floatArrayOf(0f, 1f)
                                )
                            )
                            colorCache.colorSchemes = arrayListOf(scheme)
                            colorCache.flush()
                            // Dark clears the stroke. A "color_source" info with a "line_gradient"
                            // gradient and no stroke is what onCreateView reads back as dark.
                            colorCache.clearIconStroke()
                            colorCache
                        }

                        R.id.unicolor_icon -> {
                            val light = ColorScheme(
                                color = selectColor, isDark = false, style = PaletteStyle.VIBRANT
                            )
                            val secord = light.infos
                            secord.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "line_gradient", intArrayOf(selectColor, light.accent()), floatArrayOf(0f, 1f)
                                )
                            )
                            secord.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_normal", intArrayOf(light.tones[2])
                                )
                            )
                            light.gradients.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "line_gradient", intArrayOf(-13553359, -15395563), floatArrayOf(0f, 1f)
                                )
                            )
                            colorCache.colorSchemes = arrayListOf(light)
                            colorCache.flush()
                            // The stroke is set only when iconPackConfig is non-null. Unicolor
                            // uses strokeType 2, colorful strokeType 1, and rainbow a fixed
                            // strokeColor.
                            val iconPackConfig = colorCache.iconPackConfig
                            iconPackConfig?.strokeOption = IconStrokeOption().apply {
                                strokeShape = true
                                strokeType = 2
                            }
                            colorCache
                        }

                        R.id.colorful_icon -> {
                            val third = ArrayList<ColorScheme>()
                            val light = ColorScheme(
                                color = selectColor, isDark = false, style = PaletteStyle.VIBRANT
                            )
                            val fourth = light.infos
                            fourth.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_source", intArrayOf(selectColor, light.accent()), floatArrayOf(0f, 1f)
                                )
                            )
                            fourth.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_normal", intArrayOf(light.tones[2])
                                )
                            )
                            light.gradients.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "line_gradient", intArrayOf(-13553359, -15395563), floatArrayOf(0f, 1f)
                                )
                            )
                            third.add(light)
                            colorCache.colorSchemes = arrayListOf(light)
                            colorCache.flush()
                            val iconPackConfig = colorCache.iconPackConfig
                            iconPackConfig?.strokeOption = IconStrokeOption().apply {
                                strokeShape = true
                                strokeType = 1
                            }
                            colorCache
                        }

                        R.id.rainbow_icon -> {
                            val scheme = ColorScheme(
                                color = selectColor, isDark = false, style = PaletteStyle.VIBRANT
                            )
                            val schemes = scheme.infos
                            schemes.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_source", intArrayOf(scheme.tones[4], scheme.accent()), floatArrayOf(0f, 1f)
                                )
                            )
                            schemes.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_normal", intArrayOf(scheme.tones[2])
                                )
                            )
                            scheme.gradients.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "line_gradient", intArrayOf(-13553359, -15395563), floatArrayOf(0f, 1f)
                                )
                            )
                            colorCache.colorSchemes = arrayListOf(scheme)
                            colorCache.flush()
                            val iconPackConfig = colorCache.iconPackConfig
                            iconPackConfig?.strokeOption = IconStrokeOption().apply {
                                strokeShape = true
                                strokeColor = -15584170
                            }
                            colorCache
                        }

                        R.id.macaron_icon -> {
                            val cacheSchemes = ArrayList<ColorScheme>()
                            // One scheme is built per base color, so these 15 colors give
                            // colorCache 15 schemes rather than one.
                            val lightColor = intArrayOf(
                                -1151635, -5252817, -14036413,
                                -13145889, -618444, -1689834,
                                -892128, -323568, -8902161,
                                -218075, -313192, -11800236,
                                -13988878, -272582, -13701464
                            )
                            for (zIndex in 0 until lightColor.size) {
                                val color = lightColor[zIndex]
                                val scheme = ColorScheme(
                                    color = color, isDark = false, style = PaletteStyle.VIBRANT
                                )
                                val schemes = scheme.infos
                                schemes.add(
                                    ColorCustomOption.ColorCustomInfo(
                                        "line_gradient", intArrayOf(scheme.accent(), scheme.tones[4]), floatArrayOf(0f, 1f)
                                    )
                                )
                                scheme.gradients.add(
                                    ColorCustomOption.ColorCustomInfo(
                                        "line_gradient", intArrayOf(scheme.accents[2], scheme.accents[1]), floatArrayOf(0f, 1f)
                                    )
                                )
                                cacheSchemes.add(scheme)
                            }
                            colorCache.colorSchemes = cacheSchemes
                            colorCache.flush()
                            colorCache.clearIconStroke()
                            colorCache
                        }

                        R.id.morandi_icon -> {
                            // Fourteen base colors, each turned into a CONTENT-style scheme. Each
                            // added info pairs the scheme accent with the base color itself, which
                            // is what onCreateView checks to recognise this choice.
                            val macaronColor = intArrayOf(
                                -12959399, -10459823, -6312799,
                                -9073987, -2568507, -5014157,
                                -3099481, -6067384, -15316350,
                                -3564722, -9224616, -13012900,
                                -5846104, -12177560
                            )
                            val cacheSchemes = ArrayList<ColorScheme>()
                            for (zIndex in 0 until macaronColor.size) {
                                val color = macaronColor[zIndex]
                                val scheme = ColorScheme(
                                    color = color, isDark = false, style = PaletteStyle.CONTENT
                                )
                                val schemes = scheme.infos
                                schemes.add(
                                    ColorCustomOption.ColorCustomInfo(
                                        "line_gradient", intArrayOf(scheme.accent(), color), floatArrayOf(0f, 1f)
                                    )
                                )
                                scheme.gradients.add(
                                    ColorCustomOption.ColorCustomInfo(
                                        "line_gradient", intArrayOf(scheme.accents[1], ColorUtils.setAlphaComponent(scheme.accents[1], 255)),
                                        floatArrayOf(0f, 1f)
                                    )
                                )
                                cacheSchemes.add(scheme)
                            }
                            colorCache.colorSchemes = cacheSchemes
                            colorCache.flush()
                            colorCache.clearIconStroke()
                            colorCache
                        }

                        // Fresh differs from dark mainly in its "color_contrasting" gradient type,
                        // which onCreateView uses to tell the two apart.
                        R.id.fresh_icon -> {
                            val scheme = ColorScheme(
                                color = selectColor, isDark = false, style = PaletteStyle.VIBRANT
                            )
                            val first = scheme.infos
                            first.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_source", intArrayOf(selectColor, scheme.accent()), floatArrayOf(0f, 1f)
                                )
                            )
                            first.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_normal", intArrayOf(scheme.tones[2])
                                )
                            )
                            scheme.gradients.add(
                                ColorCustomOption.ColorCustomInfo(
                                    "color_contrasting", intArrayOf(-13553359, -15461356), floatArrayOf(0f, 1f)
                                )
                            )
                            colorCache.colorSchemes = arrayListOf(scheme)
                            colorCache.flush()
                            colorCache.clearIconStroke()
                            colorCache
                        }

                        else -> {
                            // An unrecognised id, including no checked button, uses colorCache
                            // with its stroke cleared and its current schemes unchanged.
                            colorCache.clearIconStroke()
                            setStroke = false
                            colorCache
                        }
                    }
                }
            }
        // Only items whose collected view matches their type are rebuilt. A shortcut needs a
        // BubbleTextView, and a folder's children are rebuilt one by one.
        selectedCache!!.mHadChangeTheme = true

        items.forEach { item ->
            val view = itemViewMap[item]
            when {
                view is BubbleTextView && item is ShortcutInfo -> {
                    applyIcon(item, selectedCache!!, setStroke)
                }

                view is FolderIcon -> {
                    (item as FolderInfo).contents.forEach { child ->
                        applyIcon(child, selectedCache!!, setStroke)
                    }
                }

                else -> {
                    /* 空操作 */
                }
            }
        }
    }

    /**
     * Unlike refreshItemViews, this walks every container on every page and uses the model's
     * shared cache. It finishes by refreshing the all-apps view.
     */
    private fun refreshWorkspaceIcons() {
        launcher.mWorkspace.getAllShortcutAndWidgetContainers().forEach { cl ->
            cl.children.forEach { view ->
                when {
                    view is BubbleTextView -> {
                        view.applyFromShortcutInfo(
                            view.tag as ShortcutInfo,
                            launcher.model.mIconCache
                        )
                    }

                    view is FolderIcon -> {
                        view.folder?.let { folder ->
                            folder.itemsInReadingOrder?.forEach { child ->
                                (child as BubbleTextView).applyFromShortcutInfo(
                                    child.tag as ShortcutInfo,
                                    launcher.model.mIconCache
                                )
                            }
                        }
                        (view as FolderIcon).mInfo?.let { folderInfo ->
                            view.setPreviewBackground(folderInfo, false)
                        }
                        view.onItemsChanged()
                    }
                }
            }
        }
        launcher.refreshAllAppsView()
    }

}

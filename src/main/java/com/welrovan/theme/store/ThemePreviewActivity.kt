/*
 * Shows a preview of one theme passed in the intent as a serialized ThemeItem under "theme_data".
 * onCreate finds the theme's folder (first under g.themesDir, then under ".ThemePlay" on external
 * storage), loads its wallpaper, fills the name, like and featured views, and hands each click to
 * a listener object that reads the screen's state through the accessors. A ThemePreviewAdapter
 * fills the preview list, and a ThemeUtil is set up for the theme. While the shared loadedThemes
 * list holds fewer than 12 items, a LoadThemeCoroutine runs on IO; onDestroy cancels every job and
 * clears that list.
 */
package com.welrovan.theme.store

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.databinding.DataBindingUtil
import launcher.click.ActionClickListener
import model.ThemeItem
import clicks.ClickDispatcher
import com.android.customization.picker.theme.PickerClickListener
import com.bumptech.glide.g
import com.ironsource.sdk.controller.OnBackCallback
import com.welrovan.os14.launcher.hide.HideClickListener
import com.welrovan.theme.ThemeUtils
import com.liblauncher.ToolbarActivity
import databinding.ThemePreviewBinding
import fragment.ThemeFragment
import app.graphics.AdaptiveIconShape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.themestore.ui.ApplyThemeCoroutine
import app.themestore.ui.LoadThemeCoroutine
import app.themestore.ui.ThemePreviewAdapter
import util.DensityUtil
import util.ThemeUtil
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * The activity is its own CoroutineScope backed by a MainScope, so every launch and async here
 * belongs to one job tree that onDestroy cancels as a whole.
 */
class ThemePreviewActivity : ToolbarActivity(), CoroutineScope {
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Set in onCreate from the intent; the accessors below throw if a listener calls them before
     * that.
     */
    internal lateinit var bean: ThemeItem
    lateinit var binding: ThemePreviewBinding

    /**
     * The theme's folder; it may not exist, in which case no wallpaper is read from it.
     */
    internal lateinit var fileRoot: File
    internal lateinit var displayMetrics: DisplayMetrics
    lateinit var adapter: ThemePreviewAdapter
    lateinit var themeUtil: ThemeUtil
    var bitmap: Bitmap? = null
    /**
     * Non-null only while a ThemeFragment is shown in fragmentContainer; onBackPressed removes it
     * and sets this back to null.
     */
    var themeFragment: ThemeFragment? = null

    // The click listeners reach the shown theme and the views through these.
    fun themeItem(): ThemeItem = bean
    fun binding(): ThemePreviewBinding = binding
    fun previewTheme(): ThemeItem = bean
    val themeInfo: ThemeItem get() = bean
    val themeConfig: ThemeUtil get() = themeUtil
    // The wallpaper shown, from the theme's folder or bundled; null when there is none.
    val selectedWallpaper: Bitmap? get() = bitmap

    override fun onBackPressed() {
        // Copied into a local so the null check smart-casts; the property is a var and cannot be
        // smart-cast.
        val themeFragment = themeFragment
        // With the fragment open, Back closes it and applies the theme instead of leaving the
        // screen.
        if (binding.fragmentContainer.visibility == View.VISIBLE && themeFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(themeFragment)
                .commit()
            binding.fragmentContainer.visibility = View.GONE
            this.themeFragment = null
            // The apply work runs on IO, and OnBackCallback runs when that job ends, whether it
            // finished, failed or was cancelled.
            async(Dispatchers.IO, block = ApplyThemeCoroutine(this))
                .invokeOnCompletion(OnBackCallback(this, 1))
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_preview)

        binding.container
            .setPadding(binding.container.left, DensityUtil.getStatusBarHeight(this),
                binding.container.right, binding.container.bottom)

        // The cast throws if the extra is missing or holds another type, so the intent must carry
        // a ThemeItem.
        bean = intent.getSerializableExtra("theme_data") as ThemeItem
        fileRoot = File(g.themesDir, bean.name)
        // Falls back to a folder of the same name under .ThemePlay on external storage; when the
        // storage root is null, the first path is kept.
        if (!fileRoot.exists()) {
            val root = Environment.getExternalStorageDirectory()
            if (root != null) {
                fileRoot = File(root.path + "/.ThemePlay/", bean.name)
            }
        }

        displayMetrics = resources.displayMetrics

        binding.backButton.setOnClickListener(ClickDispatcher(this, 4))

        binding.themeName.text = bean.name

        // The theme's likes as the store gave them, with this user's own like: the like tap
        // (HideClickListener 3) moves them from here.
        bean.likeCount = ThemeUtils.getLikeNum(this, bean.likeCount, bean.themeName)
        bean.liked = ThemeUtils.isLiked(this, bean.themeName)
        // The filled heart shows that this user has liked the theme.
        binding.likeIcon.setImageResource(if (bean.liked) R.drawable.love_r else R.drawable.love)
        binding.favoriteCount.text = bean.likeCount.toString()
        binding.favoriteButton.setImageResource(if (bean.isFeatured) R.drawable.ic_favorites else R.drawable.ic_unfavorites)
        binding.favoriteButton.setOnClickListener(HideClickListener(this, 3))

        // Hidden on phones and in the listed package; the click listener is still attached below.
        if (!DensityUtil.isTablet || TextUtils.equals(packageName, "launcher.novel.launcher.app.v2")) {
            binding.customizeButton.visibility = View.GONE
        }
        binding.customizeButton.setOnClickListener(PickerClickListener(this, 2))

        binding.applyButton.setOnClickListener(ActionClickListener(this, 3))

        if (fileRoot.exists()) {
            // wallpaper.jpg wins over wallpaper.png when both exist.
            var file = File(fileRoot, "wallpaper.jpg") // wallpaper.jpg
            if (!file.exists()) {
                file = File(fileRoot, "wallpaper.png") // wallpaper.png
            }
            if (file.exists()) {
                // BitmapFactory returns null for a file it cannot decode, which leaves the preview
                // empty.
                bitmap = BitmapFactory.decodeFile(file.path)
                binding.wallpaperPreview.setImageBitmap(bitmap)
            }
        }

        // For these two package and suffix pairs, a bundled drawable replaces the folder's
        // wallpaper; when getIdentifier finds no such drawable it returns 0, and bitmap keeps its
        // earlier value, possibly null.
        if (("com.lover.launcher" == packageName && (packageName + ".androidL") == bean.suffix) ||
            ("com.welrovan.os14.launcher" == packageName && (packageName + ".ios") == bean.suffix)) {
            val bgResId = resources.getIdentifier("wallpaper_internal_1", "drawable", packageName)
            if (bgResId > 0){
                bitmap = BitmapFactory.decodeResource(resources, bgResId)
            }
            binding.wallpaperPreview.setImageBitmap(bitmap)
        }

        adapter = ThemePreviewAdapter(this, this)
        binding.previewList.adapter = adapter
        // The adapter supplies the list's layout manager and spacing as well as its items.
        binding.previewList.layoutManager = adapter.layoutManager
        binding.previewList.addItemDecoration(adapter.itemDecoration)

        themeUtil = ThemeUtil(this, true)
        // A theme that is not local is previewed with plain icons: scale 1, no offset, default
        // icons, the first shape flag off and no shape.
        if (!bean.isLocal) {
            themeUtil.iconScale = 1.0f
            themeUtil.iconOffset = 0
            themeUtil.defaultIcons = true
            themeUtil.shapeAdapterAll[0] = false
            themeUtil.setIconShape(AdaptiveIconShape.NONE)
        }
        // loadedThemes is shared by every instance and lives until onDestroy, so a list already
        // holding 12 or more themes is not loaded again.
        if (loadedThemes.size < 12) {
            launch(Dispatchers.IO, block = LoadThemeCoroutine(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading and applying jobs end with the screen.
        scope.cancel()
        // Emptied so the next preview screen starts its own load.
        loadedThemes.clear()
    }

    override fun setupWindowInsets(root: View, isInPictureInPictureMode: Boolean) {
        getTopMarginViews().add(binding.container)
        super.setupWindowInsets(root, isInPictureInPictureMode)
    }

    companion object {
        /**
         * Shared across instances through the companion object; it is cleared only in onDestroy.
         */
        val loadedThemes = ArrayList<ThemeItem>()
    }
}

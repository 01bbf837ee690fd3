/*
 * Holds one target object and casts it to whatever type the invoked callback needs, then updates
 * that object's state or UI. A reported image size sets up and starts the preview load; a result
 * code either reloads a category's wallpapers or prompts a list loader; a picked picture is
 * decoded into the motion editor; insets are stored on an app bar; a finished ripple switches
 * pages. The only state is target and nCode, both fixed at construction, and a target of the wrong
 * type makes the callback throw ClassCastException.
 */
package androidx.window.embedding

import action.BottomAction

import android.app.UiModeManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.Switch
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.CachedPreviewShowTask
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ContentLoadingProgressBar

import app.launcher.callbacks.MultiTypeCallback

import category.CategoryFragment

import com.android.customization.model.mode.DarkModeSectionController
import com.android.wallpaper.model.WallpaperInfo
import com.android.wallpaper.model.WallpaperSectionController
import com.android.wallpaper.module.WallpaperReloader
import com.android.wallpaper.widget.BottomActionBar
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.view.ThemeAppBarLayout
import com.liveeffectlib.picmotion.PicMotionActivity
import com.liveeffectlib.picmotion.TextureCoordinateView

import image.SizeCallback

import java.io.FileNotFoundException

import listeners.BackListener

import loader.ListLoader
import com.android.wallpaper.module.PackageChangeListener

import motion.PointsListener

import navigation.BackHost

import pages.PageSelector
import pages.PagerHost
import pages.TabSwitcher
import pages.TabbedPage

import preview.PreviewFragment
import preview.PreviewLoadCallback
import preview.PreviewSizeReceiver

import ripple.RippleCompleteListener

import system.ServiceHelper

/** Adapts [target] to whichever callback is invoked; [nCode] picks the behaviour where callbacks share a method. */
class f(@JvmField val target:Any?, @JvmField val nCode:Int):
	BackListener, RippleCompleteListener, OnApplyWindowInsetsListener, PackageChangeListener, SizeCallback, WallpaperReloader,
	ActivityResultCallback<Any?> {

	/**
	 * nCode only matters in onResult and onComplete. Every other callback ignores it.
	 */
	override fun onSize(point:Point?) {
		val receiver = target as PreviewSizeReceiver
		// When the fragment has no activity, the size is dropped and nothing changes.
		if (receiver.fragment.activity != null) {
			if (point == null)
				receiver.fragment.showLoadError()
			else {
				val actionBar:BottomActionBar? = receiver.fragment.bottomActionBar
				var cached = false
				// Every BottomAction needs an entry in actionMap, since a missing one fails the
				// cast to View.
				if (actionBar != null) for (action in BottomAction.values())
					(actionBar.actionMap.get(action) as View).setEnabled(true)

				val fragment:PreviewFragment = receiver.fragment
				fragment.imageSize = point
				synchronized(fragment) {
					if (fragment.imageSize != null) {
						val view:SubsamplingScaleImageView? = fragment.imageView
						// Loading only starts while the image view exists and has no image yet, so
						// a repeated size report doesn't load the image again.
						if (view != null && !view.isImageLoaded) {
							val key = fragment.source.getKey(fragment.context)
							// cached is true only when the source yields a key and the bitmap
							// cache holds it. The cached bitmap is then shown through a
							// main-thread post, and PreviewLoadCallback is told so.
							if (key != null && fragment.bitmapCache.get(key) != null)
								cached = true
							if (cached)
								Handler(Looper.getMainLooper()).post(CachedPreviewShowTask(fragment, 22))

							fragment.imageView.setMinimumScaleType(3)
							fragment.imageView.setPanLimit(1)
							// The loader gets the stored size as plain width and height; a
							// reported 1080 by 1920 point becomes load(1080, 1920, ...).
							val size = Point(fragment.imageSize)
							fragment.loader.load(size.x, size.y, PreviewLoadCallback(fragment, cached))
							fragment.imageView.setOnTouchListener(androidx.core.view.DisallowInterceptTouchListener(fragment, 1))
						}
					}
				}
			}
		}
	}

	override fun back(s:String?) {
		// The string passed to back is ignored.
		BackHost.onBack(target as BackHost)
	}

	override fun reloadWallpaper() {
		val controller = target as WallpaperSectionController
		val info:WallpaperInfo? = controller.homeWallpaper
		// Nothing is reloaded until a home wallpaper is known.
		if (info != null)
			controller.setCurrentWallpapers(info, controller.lockWallpaper)
	}

	override fun onResult(number:Int, string:String?) {
		when (nCode) {
			15 -> {
				val fragment = target as CategoryFragment
				// For number 3 the list reloads only when the category matches string. Any other
				// number always reloads.
				if (number != 3 || fragment.category!!.matchesPackage(string)) {
					// The old list is cleared and loaded reset before asking the category for
					// wallpapers again, which arrive through MultiTypeCallback(fragment, 22).
					fragment.wallpapers.clear()
					fragment.loaded = false
					val progressBar:ContentLoadingProgressBar? = fragment.progressBar
					if (progressBar != null)
						progressBar.show()
					fragment.category!!.deliverWallpapers(fragment.activity!!.applicationContext, MultiTypeCallback(fragment, 22), true)
				}
			}
			else -> {
				val listLoader = target as ListLoader
				// Number 3 is ignored here. For any other number, deliver(false) runs only when
				// the loader has no result yet and a callback is waiting.
				if (number != 3) {
					if (!listLoader.hasResult && listLoader.callback != null)
						listLoader.deliver(false)
				}
			}
		}
	}

	/**
	 * A null context does nothing. A disabled switch only shows the battery saver toast; otherwise
	 * the mode change is posted after the platform's short animation time.
	 */
	fun applyDarkModeSwitch(context:Context?, isChecked:Boolean) {
		val control = target as DarkModeSectionController
		if (context != null) {
			val darkModeSwitch = control.sectionView.findViewById<Switch>(DarkModeSectionController.SWITCH_ID)
			if (!darkModeSwitch.isEnabled) {
				val controlContext = control.context
				Toast.makeText(controlContext, controlContext.getString(R.string.dark_mode_battery_saver), Toast.LENGTH_SHORT).show()
			} else {
				val manager = ServiceHelper.getUiModeManager(context)
				val delay = context.resources.getInteger(android.R.integer.config_shortAnimTime)
				Handler(Looper.getMainLooper()).postDelayed(
					com.ironsource.sdk.controller.NightModeApplyTask(control, context, darkModeSwitch, isChecked), delay.toLong())
			}
		}
	}

	override fun onActivityResult(o:Any?) {
		val uri = o as Uri?
		val activity = target as PicMotionActivity
		// A null uri, as from a cancelled pick, finishes the activity.
		if (uri != null) {
			uri.toString()
			activity.pictureUri = uri
			activity.binding.mSceneBtn.visibility = View.GONE
			activity.binding.mStyleBtn.visibility = View.GONE
			// A picture that can't be opened is told, and the pick buttons come back.
			try {
				val parcelFileDescriptor:ParcelFileDescriptor? = activity.contentResolver.openFileDescriptor(uri, "r")
				val opts = BitmapFactory.Options()
				activity.bitmap = BitmapFactory.decodeFileDescriptor(
					parcelFileDescriptor!!.fileDescriptor, null, opts
				)
				parcelFileDescriptor.close()
			} catch (e:FileNotFoundException) {
				activity.pictureUri = null
				activity.binding.mSceneBtn.visibility = View.VISIBLE
				activity.binding.mStyleBtn.visibility = View.VISIBLE
				Toast.makeText(activity, R.string.frame_photo_failed, Toast.LENGTH_SHORT).show()
				return
			}
			activity.hasChangedBitmap = true
			val textureView:TextureCoordinateView = activity.binding.mTextureView
			val bitmap:Bitmap? = activity.bitmap
			// Control points and the selection belong to the previous picture, so they are cleared
			// and the listener told before the new bitmap is set.
			textureView.points.clear()
			textureView.selectedPoint = null
			textureView.invalidate()
			val listener:PointsListener? = textureView.listener
			if (listener != null)
				(listener as PicMotionActivity).onPointsChanged()
			textureView.bitmap = bitmap
			textureView.refreshTexture()
			activity.binding.mPreviewView.reset()
		}
		else
			activity.finish()
	}

	override fun onApplyWindowInsets(v:View, insets:WindowInsetsCompat):WindowInsetsCompat {
		val appBarLayout = target as ThemeAppBarLayout
		// Insets are kept only while the app bar fits system windows, else null is stored; the
		// insets are returned unchanged either way.
		val newInsets = if (ViewCompat.getFitsSystemWindows(appBarLayout)) insets else null
		// The comparison uses equals, so equal insets are not reassigned.
		if (appBarLayout.lastInsets != newInsets)
			appBarLayout.lastInsets = newInsets
		return insets
	}

	override fun onComplete(view:RippleView?) {
		when (nCode) {
			// nCode 7 moves the pager to page 1, 8 selects tab 3, 9 moves to page 2, and any other
			// value selects page 1.
			7 -> (target as PagerHost).binding.viewPager.setCurrentItem(1)
			8 -> (target as TabSwitcher).selectTab(3)
			9 -> {
				val page = target as TabbedPage
				// setCurrentItem is skipped when page 2 is already showing.
				if (page.currentPage != 2)
					page.getBinding().viewPager.setCurrentItem(2)
			}
			else -> (target as PageSelector).selectPage(1)
		}
	}
}

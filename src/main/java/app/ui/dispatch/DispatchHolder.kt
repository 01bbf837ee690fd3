/*
 * Routes callbacks from many unrelated listener interfaces through one class. Its behaviour
 * depends on host, the object each callback casts and acts on, and on mode, which picks a branch
 * in updateLists, replaceLists and onSuccess. Each callback assumes a specific host type, so an
 * instance only works for callbacks whose cast matches what its constructor stored; other calls
 * throw ClassCastException. The no-argument constructor prepares an eight-byte buffer for update,
 * and the ConfigBuilder constructor stores a read-only copy of a map. Most callbacks change
 * activity, fragment or view state directly and then ask views to redraw or refresh.
 */
package app.ui.dispatch

import android.app.Activity
import android.app.ActivityOptions
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.service.notification.StatusBarNotification
import android.widget.ImageView

import androidx.privacysandbox.ads.adservices.measurement.ActivityOptionsHelper

import app.billing.BillingManager
import billing.ProductQuery

import app.listeners.OptionClickListener

import clip.ProgressRunnable

import com.android.billingclient.api.h_2
import com.android.billingclient.api.m_2
import com.android.customization.model.color.ColorPickerPanel
import com.android.customization.model.color.ColorSelectionListener
import com.android.wallpaper.module.WallpaperModuleProvider
import com.android.wallpaper.module.WallpaperCallback
import com.android.wallpaper.module.WallpaperSetter
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService
import com.welrovan.os14.notificationtoolbar.NotificationCenterView
import com.welrovan.os14.slidingmenu.lib.CustomViewAbove
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.colorpicker.ColorChangeListener
import com.liveeffectlib.rgbLight.BreathLightSettingActivity
import com.liveeffectlib.search.SearchActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import com.videoclip.VideoClipActivity

import platform.ApiLevels

import config.ConfigBuilder

import decoder.RegionDecoder

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource

import com.bumptech.glide.load.engine.Resource

import com.bumptech.glide.load.Option

import launcher.PageListener

import livewallpaper.WallpaperListFragment

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

import loader.ListLoadCallback

import picker.PreviewPresenter

import preference.ValueListener


import preview.ApplyStateRunnable
import preview.PreviewController

import status.StatusListener

import com.android.wallpaper.module.WallpaperSetCallback

import utils.PendingIntentUtils

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class DispatchHolder : ColorChangeListener, ColorSelectionListener, ListLoadCallback, PageListener,
    m_2, ValueListener, StatusListener, WallpaperSetCallback, Option.CacheKeyUpdater<Any?>, ResourceTranscoder<Bitmap, BitmapDrawable>, WallpaperCallback,
    RegionDecoder {


    // Object the callbacks work on; its type depends on mode
    @JvmField var host: Any?
    val mode: Int

    /**
     * The eight-byte buffer holds exactly one long, and update reuses it on every call.
     */
    constructor() {
        mode = 16
        host = ByteBuffer.allocate(8)
    }

    constructor(mode: Int) {
        this.mode = mode
        host = null
    }

    /**
     * The builder's map is copied before being wrapped, so later changes to builder.target do not
     * show through host. A target that is not a HashMap makes the cast throw.
     */
    constructor(builder: ConfigBuilder) {
        mode = 4
        val values = builder.target
        val properties = HashMap<Any?, Any?>(values as HashMap<*, *>)
        host = Collections.unmodifiableMap(properties)
    }

    constructor(host: Any?, mode: Int) {
        this.mode = mode
        this.host = host
    }


    override fun onCleared() {
        val currentMode = mode
    }

    /**
     * host here is an OptionClickListener whose extra is the swatch ImageView, whose data is the
     * colour array and whose position is the slot being edited.
     */
    override fun setColor(color: Int) {
        val data = (host as OptionClickListener).extra as Any
        val imageView = data as ImageView
        imageView.setImageDrawable(ColorDrawable(color))
        val colors = (host as OptionClickListener).data as IntArray
        // The array is changed in place, so the same reference passed to setColors below carries
        // the new colour. For example, position 2 with color 0xFF00FF00 sets colors[2] to that
        // value.
        colors[(host as OptionClickListener).position] = color
        val breath = (host as OptionClickListener).host as BreathLightSettingActivity
        // The preview is updated only when a light is attached; otherwise the array still keeps
        // the new colour.
        if (breath.lightPreview.getLight() != null) {
            breath.lightPreview.getLight().setColors(colors)
        }
    }

    override fun onCancel() {
    }

    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<BitmapDrawable>? {
        if (resource == null) {
            return null
        }
        // Wraps the decoded bitmap together with the Resources held in host, so the drawable is
        // created only when first requested.
        return LazyBitmapDrawableResource.obtain(host as Resources, resource)
    }

    /**
     * Feeds the key bytes first, then the long value as eight big-endian bytes from the shared
     * buffer. For value 1, the digest receives 00 00 00 00 00 00 00 01.
     */
    override fun update(any: ByteArray, value: Any, digest: MessageDigest) {
        val longValue = (value as Long).toLong()
        digest.update(any)
        val byteBuffer = host as ByteBuffer
        // The buffer is shared by every call on this instance, so the lock keeps one thread's
        // putLong from overwriting another's bytes before they are digested.
        synchronized(byteBuffer) {
            (host as ByteBuffer).position(0)
            // The position was reset to 0 just above because after one putLong it is 8, and a
            // second put into the eight-byte buffer would throw BufferOverflowException.
            digest.update((host as ByteBuffer).putLong(longValue).array())
        }
    }

    override fun onRelease() {
    }

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    override fun onDone() {
        (host as WallpaperSetActivity).wallpaperChanged = true
    }

    override fun setIntValue(value: String): Boolean {
        // toInt throws NumberFormatException for non-numeric text such as "abc", and in that case
        // nothing is applied to the activity.
        val parsed = value.toInt()
        val activity = host as PictureEffectSettingActivity
        activity.effectValue = parsed
        activity.updateEffect()
        activity.updateViews()
        return true
    }

    /**
     * Reports the full image height and width from the decoder in host, not the size of any
     * decoded region.
     */
    override fun getHeight(): Int {
        return (host as BitmapRegionDecoder).height
    }

    override fun getWidth(): Int {
        return (host as BitmapRegionDecoder).width
    }

    override fun updateLists(list: ArrayList<*>, arrayList: ArrayList<*>) {
        when (mode) {
            6 -> {
                // isDestroyed exists only from API 17 on, so on older devices the lists are always
                // replaced.
                val checkDestroyed = ApiLevels.ATLEAST_JELLY_BEAN_MR1

                val liveWallpaperActivity = host as LiveWallpaperActivity
                if (!checkDestroyed || !liveWallpaperActivity.isDestroyed) {
                    // Both lists are cleared and refilled, so each call replaces their earlier
                    // contents.
                    liveWallpaperActivity.wallpaperItems.clear()
                    liveWallpaperActivity.categoryItems.clear()
                    liveWallpaperActivity.wallpaperItems.addAll(list)
                    // Only WallpaperItem entries are copied into the shared search list, which is
                    // appended to here and never cleared.
                    SearchActivity.searchItems.addAll(liveWallpaperActivity.wallpaperItems.filterIsInstance<WallpaperItem>())
                    liveWallpaperActivity.categoryItems.addAll(arrayList)
                    // Saved items are marked before the category view receives the lists, so the
                    // view gets them with the marks already applied.
                    LiveWallpaperActivity.markSavedItems(
                        liveWallpaperActivity,
                        liveWallpaperActivity.wallpaperItems,
                        LiveWallpaperActivity.loadSavedItems(liveWallpaperActivity)
                    )
                    liveWallpaperActivity.categoryView.setData(
                        liveWallpaperActivity.wallpaperItems,
                        liveWallpaperActivity.categoryItems
                    )
                }
            }

            else -> {
                (host as WallpaperListFragment).wallpaperItems.clear()
                (host as WallpaperListFragment).categoryItems.clear()
                (host as WallpaperListFragment).wallpaperItems.addAll(list)
                SearchActivity.searchItems.addAll((host as WallpaperListFragment).wallpaperItems.filterIsInstance<WallpaperItem>())
                (host as WallpaperListFragment).categoryItems.addAll(arrayList)
                val fragment = host as WallpaperListFragment
                val context = fragment.context
                // A fragment without a context still has its lists replaced, but marking saved
                // items and updating the view are skipped. When the context exists, categoryView
                // must be non-null or the !! throws.
                if (context != null) {
                    WallpaperListFragment.markSavedItems(
                        fragment,
                        fragment.wallpaperItems,
                        LiveWallpaperActivity.loadSavedItems(context)
                    )
                    fragment.categoryView!!.setData(fragment.wallpaperItems, fragment.categoryItems)
                }
            }
        }
    }

    /**
     * Follows the same steps as updateLists, except that mode 6 does not check whether the
     * activity has been destroyed.
     */
    override fun replaceLists(list: ArrayList<*>, arrayList: ArrayList<*>) {
        when (mode) {
            6 -> {
                val liveWallpaperActivity = host as LiveWallpaperActivity
                liveWallpaperActivity.wallpaperItems.clear()
                liveWallpaperActivity.categoryItems.clear()
                liveWallpaperActivity.wallpaperItems.addAll(list)
                SearchActivity.searchItems.addAll(liveWallpaperActivity.wallpaperItems.filterIsInstance<WallpaperItem>())
                liveWallpaperActivity.categoryItems.addAll(arrayList)
                LiveWallpaperActivity.markSavedItems(
                    liveWallpaperActivity,
                    liveWallpaperActivity.wallpaperItems,
                    LiveWallpaperActivity.loadSavedItems(liveWallpaperActivity)
                )
                liveWallpaperActivity.categoryView.setData(
                    liveWallpaperActivity.wallpaperItems,
                    liveWallpaperActivity.categoryItems
                )
            }

            else -> {
                (host as WallpaperListFragment).wallpaperItems.clear()
                (host as WallpaperListFragment).categoryItems.clear()
                (host as WallpaperListFragment).wallpaperItems.addAll(list)
                SearchActivity.searchItems.addAll((host as WallpaperListFragment).wallpaperItems.filterIsInstance<WallpaperItem>())
                (host as WallpaperListFragment).categoryItems.addAll(arrayList)
                val fragment = host as WallpaperListFragment
                val context = fragment.context
                if (context != null) {
                    WallpaperListFragment.markSavedItems(
                        fragment,
                        fragment.wallpaperItems,
                        LiveWallpaperActivity.loadSavedItems(context)
                    )
                    fragment.categoryView!!.setData(fragment.wallpaperItems, fragment.categoryItems)
                }
            }
        }
    }

    fun onNotificationClicked(sbn: StatusBarNotification) {
        val centerView = host as NotificationCenterView
        try {
            val atLeastKitKat = Utilities.ATLEAST_KITKAT
            // The content intent is sent only on KitKat and later, and only if the notification
            // has one. The options permit a background activity start.
            if (atLeastKitKat && sbn.notification.contentIntent != null) {
                PendingIntentUtils.send(
                    sbn.notification.contentIntent,
                    centerView.context,
                    ActivityOptionsHelper.y(ActivityOptionsHelper.allowBackgroundActivityStart(ActivityOptions.makeBasic())).toBundle()
                )
            }
            // The panel is dismissed whether or not an intent was sent.
            centerView.dismiss(false)
            // Lollipop and later cancel by key, KitKat cancels by package, tag and id, and older
            // versions cancel nothing.
            if (Utilities.ATLEAST_LOLLIPOP) {
                ShowBadgeListenerService.myService.cancelNotification(sbn.key)
            } else if (atLeastKitKat) {
                ShowBadgeListenerService.myService.cancelNotification(sbn.packageName, sbn.tag, sbn.id)
            }
        } catch (th: Throwable) {
            // Any Throwable is printed rather than thrown, and an exception while sending skips
            // the dismissal and cancellation that follow it.
            th.printStackTrace()
        }
    }

    /**
     * Decodes only the requested rectangle from the decoder in host, applying the options when
     * they are given.
     */
    override fun decodeRegionBitmap(rect: Rect, options: BitmapFactory.Options?): Bitmap? {
        return (host as BitmapRegionDecoder).decodeRegion(rect, options)
    }

    fun postToUiThread() {
        val activity: Activity = host as VideoClipActivity
        // runOnUiThread runs the task at once if called on the UI thread and posts it otherwise.
        activity.runOnUiThread(androidx.activity.VideoClipFinishTask(activity, 11))
    }

    fun reportErrorOnUi(e: Exception) {
        val activity: Activity = host as VideoClipActivity
        activity.runOnUiThread(androidx.appcompat.widget.c_2(activity, 20))
    }


    override fun onColorSelected(color: Int) {
        val hsv = floatArrayOf(0.0f, 0.0f, 0.0f)
        // For example, pure red 0xFFFF0000 gives hsv [0, 1, 1], so the hub view gets saturation 1.
        Color.colorToHSV(color, hsv)
        val panel = host as ColorPickerPanel
        val colorHubView = panel.colorHubView
        colorHubView.saturation = hsv[1]
        panel.colorSatView.hsv = hsv
        // Both views are invalidated so they redraw with the new values. The panel's listener, if
        // set, is told only after that.
        colorHubView.invalidate()
        panel.colorSatView.invalidate()
        val listener = panel.listener
        listener?.onColorSelected(color)
    }

    override fun onError(e: Throwable) {
    }

    /**
     * Positions 0 and 2 enable scrolling of the behind view, 1 disables it, and any other position
     * leaves it unchanged. A null behind view makes this a no-op.
     */
    override fun onPageSelected(position: Int) {
        val customViewBehind = (host as CustomViewAbove).viewBehind
        if (customViewBehind != null) {
            if (position != 0) {
                if (position == 1) {
                    customViewBehind.scrollEnabled = false
                    return
                } else if (position != 2) {
                    return
                }
            }
            customViewBehind.scrollEnabled = true
        }
    }

    /**
     * Stores the returned product details in the manager's subscription list, then forwards the
     * same response to the query's listener.
     */
    override fun onProductDetailsResponse(elements: h_2, arrayList: ArrayList<*>) {
        val responseCode = elements.a
        val calls = host as ProductQuery
        val lock = (calls.manager as BillingManager).subsSkuDetails

        // The list object itself is the lock, so clear and addAll happen as one step for any code
        // that also synchronizes on that list.
        synchronized(lock) {
            (calls.manager as BillingManager).subsSkuDetails.clear()
            (calls.manager as BillingManager).subsSkuDetails.addAll(arrayList)
        }

        (calls.listener as m_2).onProductDetailsResponse(elements, arrayList)
    }

    /**
     * Mode 15 expects a PreviewController host. Every other mode expects a WallpaperSetter whose
     * callback is a PreviewPresenter.
     */
    override fun onSuccess() {
        when (mode) {
            15 -> {
                val controller = host as PreviewController
                // In mode 15 nothing happens unless the controller has a callback set.
                if (controller.callback != null) {
                    val context = controller.rootView.context
                    val preferences = WallpaperModuleProvider.getInstance().getPreferences(context)
                    val enabled = preferences.isEnabled()
                    // The enabled flag is read now, and ApplyStateRunnable is posted to the root
                    // view so it runs later on the UI thread.
                    controller.rootView.post(ApplyStateRunnable(this, enabled))
                }
            }

            else -> {
                ((host as WallpaperSetter).callback as PreviewPresenter).refresh()
            }
        }
    }

    fun postProgress(progress: Double) {
        val activity = host as VideoClipActivity
        // The progress value is captured in ProgressRunnable and applied on the activity's UI
        // thread.
        activity.runOnUiThread(ProgressRunnable(activity, progress))
    }
}

package androidx.profileinstaller

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.net.toFile

import app.launcher.callbacks.MultiTypeCallback

import com.android.wallpaper.module.ScaledBitmapCallback
import com.android.wallpaper.module.StreamOpenedCallback
import com.ironsource.cy
import com.welrovan.os14.launcher.DragLayer
import com.welrovan.os14.launcher.Folder
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.weather.widget.WeatherConfig
import com.weather.widget.WeatherData
import com.weather.widget.WidgetWeatherActivity
import com.dalnorio.lib.framewidget.FrameEditActivity

import image.ImageSource
import image.SizeCallback
import image.StreamSource

import java.io.File
import java.io.InputStream
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import weatherdata.WeatherParser

/** Runs one of several deferred actions, chosen by [kind], on [target] with [arg]. */
class e_2(@JvmField val kind:Int, @JvmField val target:Any?, @JvmField val arg:Any?):Runnable
{
	// Each kind expects its own target and arg types; a mismatched pair throws ClassCastException.
	// Any kind outside 3 and 15 to 19 takes the else branch, which treats arg as a list.
	override fun run()
	{
		when(kind) {
			3	->	(target as ScaledBitmapCallback).onError(arg as OutOfMemoryError)
			15	->	(arg as DragLayer).removeView(target as Folder)
			16	->	{
				val activity = target as FrameEditActivity
				// apply() updates the in-memory preferences at once and writes to disk in the
				// background, so finishing the activity right after does not lose these values.
				val editor:SharedPreferences.Editor = activity.getSharedPreferences("widget_box_pref", 0).edit()
				editor.putString(android.support.v4.media.MathStringHelpers.surround(activity.appWidgetId, "frame_widget_", "_widget_id"),
					arg as String)
				editor.putString(android.support.v4.media.MathStringHelpers.surround(activity.appWidgetId, "frame_widget_", "_frame_name"),
					activity.getFrameWidgetBean().getFrame_name())
				editor.putString(android.support.v4.media.MathStringHelpers.surround(activity.appWidgetId, "frame_widget_", "_photo_path"),
					activity.getWidgetView().photoPath)
				editor.apply()
				// With an empty imagePath the call is skipped.
				if (activity.imagePath.length > 0)
					com.bumptech.glide.d.scanMediaFile(activity, activity.imagePath)
				// Remove the temporary files behind the picked uris; failures are ignored.
				for (uri in activity.tempUris) {
					// runCatching also swallows the IllegalArgumentException that toFile throws
					// for a uri whose scheme is not "file".
					runCatching {
						val file:File = uri.toFile()
						if (file.exists())
							file.delete()
					}
				}
				activity.getBinding().loadingView.visibility = View.GONE
				activity.finish()
			}
			17	->	{
				// The dimensions are read on whatever thread runs this task. Only the callback is
				// moved to the main thread; a null size (unreadable image) is handed on too.
				val point:Point? = (target as ImageSource).readDimensions()
				Handler(Looper.getMainLooper()).post(androidx.core.content.res.ReadResultDeliveryTask(7, arg as SizeCallback, point))
			}
			18	->	{
				// The opened stream is handed to the main-thread task and is not closed here.
				val stream:InputStream = (target as StreamSource).openInputStream()
				Handler(Looper.getMainLooper()).post(androidx.core.content.res.ReadResultDeliveryTask(8, arg as StreamOpenedCallback, stream))
			}
			19	->	{
				val view = target as ToolboxWeatherView
				// This throws NullPointerException when no weather is cached.
				val cached = WidgetWeatherActivity.getCachedWeather(
					WidgetWeatherActivity.loadWeatherPrefs(view.context))!!
				val ref = arg as Ref.ObjectRef<*>
				val data:WeatherData? = WeatherParser.parse(cached, ref.element as WeatherConfig)
				// When parsing yields null, nothing is posted and ref gets no result.
				if (data != null)
					view.post(cy(view, 4, data, ref))
			}
			else	->	{
				// The callback gets a copy, so later changes to arg do not reach it.
				val list = ArrayList(arg as List<*>)
				(target as MultiTypeCallback).onWallpapersLoaded(list)
			}
		}
	}
}

package com.welrovan.os14.launcher.hide

import app.themestore.ui.ThemeListAdapter
import ui.messages.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.ui.dispatch.DispatchHolder
import clip.ClipParams
import clockface.ClockFaceViewHolder
import colorpicker.ColorPickerDialog
import com.android.wallpaper.model.LiveWallpaperInfo
import com.bumptech.glide.e_2
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.example.search.SearchActivity
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.ThemeTabActivity
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import app.task.DispatchTask
import themes.ThemeColorCallback
import fragment.ThemeFragment
import themes.ThemeStoreFragment
import util.ToastUtil
import app.iconpicker.IconPickerFragment
import category.CategoryFragment
import java.util.concurrent.Executors
import media.VideoSize
import video.VideoComposer

/**
 * One click handler where mode picks the action. target must be the type that branch casts to, or
 * a ClassCastException follows. Any mode not listed falls to the ClockFaceViewHolder branch.
 */
class HideClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> HideAppsShowActivity.onViewClicked(target as HideAppsShowActivity)
            12 -> {
                val activity = target as MainActivity
                val intent = Intent(activity, FeedbackFAQActivity::class.java)
                activity.startActivity(intent)
            }
            13 -> {
                val searchActivity = target as SearchActivity
                searchActivity.binding.searchEdit.setText("")
                searchActivity.binding.suggestionLayout.visibility = View.VISIBLE
                searchActivity.binding.historyLayout.visibility = View.VISIBLE
                searchActivity.binding.clearIcon.visibility = View.GONE
            }
            1 -> LiuDigtalClock.onClockClick(target as LiuDigtalClock, view)

            2 -> {
                val listAdapter = target as ThemeListAdapter
                (listAdapter.activity as? ThemeTabActivity)?.selectTab(1)
            }
            3 -> {
                val activity = target as ThemePreviewActivity
                // Toggles the like state and moves likeCount by one in the same direction. It then
                // sends the vote, stores the count and flag, and refreshes the label.
                activity.themeItem().liked = !activity.themeItem().liked
                val themeItem = activity.themeItem()
                if (themeItem.liked) {
                    themeItem.likeCount++
                    activity.binding().likeIcon.setImageResource(2131231936)
                    ThemeUtils.voteUp(activity, activity.themeItem())
                } else {
                    themeItem.likeCount--
                    activity.binding().likeIcon.setImageResource(2131231935)
                    ThemeUtils.voteDown(activity, activity.themeItem())
                }
                val themeId = activity.themeItem().themeName
                ThemeUtils.setLikeNum(activity, activity.themeItem().likeCount, themeId)
                ThemeUtils.setLiked(activity, themeId, activity.themeItem().liked)
                activity.binding().likeCountText.text = activity.themeItem().likeCount.toString()
            }
            4 -> {
                val activity = target as ThemeSearchMainActivity
                activity.binding().searchEdit.setText("")
                activity.binding().clearButton.visibility = View.GONE
                activity.binding().popFilterContainer.visibility = View.VISIBLE
            }
            5 -> {
                val activity = target as VideoClipActivity
                val startMs = activity.startTime
                val endMs = activity.endTime
                val duration = activity.duration

                // Logic to validate clip duration
                if (duration > 0 && endMs <= duration && startMs >= 0 && endMs <= startMs + 30000 && endMs >= startMs + 3000) {
                    activity.binding().progressBar.visibility = View.VISIBLE
                    activity.binding().loadingView.visibility = View.VISIBLE

                    val params = ClipParams()
                    var width: Int
                    var height: Int

                    if (activity.fitScreen) {
                        val wm = activity.getSystemService("window") as WindowManager
                        val display = wm.defaultDisplay
                        val size = Point()
                        display.getRealSize(size)

                        val videoPath = activity.videoPath()
                        val clipSize = ToastUtil.getVideoSize(activity, activity.videoUri, videoPath)

                        val displayRatio = size.x.toFloat() / size.y.toFloat()
                        width = clipSize.x
                        height = clipSize.y
                        val clipRatio = width.toFloat() / height.toFloat()

                        // Crops the clip to the display's aspect ratio. A 1080x2400 display (0.45)
                        // with a 1920x1080 clip (1.78) gives width 0.45 * 1080 = 486 and height
                        // 1080.
                        if (displayRatio > clipRatio) {
                            height = (width.toFloat() / displayRatio).toInt()
                        } else if (displayRatio < clipRatio) {
                            width = (displayRatio * height.toFloat()).toInt()
                        }

                        // Odd dimensions lose one pixel, so 487x1080 becomes 486x1080.
                        if (width % 2 != 0) width--
                        if (height % 2 != 0) height--
                    } else {
                        val videoPath = activity.videoPath()
                        val clipSize = ToastUtil.getVideoSize(activity, activity.videoUri, videoPath)
                        width = clipSize.x
                        height = clipSize.y
                    }

                    val sourcePath = activity.videoPath()
                    var frameRate = 0
                    val uri = activity.videoUri

                    // Derive the frame rate from the duration and frame count metadata
                    try {
                        val retriever = MediaMetadataRetriever()
                        if (uri != null) {
                            retriever.setDataSource(activity, uri)
                        } else {
                            retriever.setDataSource(sourcePath)
                        }
                        // Keys 9 and 32 are the duration in ms and the video frame count. The
                        // ms-per-frame division is integer: 10000 ms over 300 frames gives 33 ms,
                        // so 30 fps. A missing key or a zero frame count throws and leaves
                        // frameRate at 0.
                        frameRate = try {
                            (1000.0f / (retriever.extractMetadata(9).toLong() / retriever.extractMetadata(32).toLong())).toInt()
                        } catch (e: Exception) {
                            // Released before the catch below takes the failure.
                            retriever.release()
                            throw e
                        }
                        try {
                            retriever.release()
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    activity.videoPath()
                    activity.outputPath()
                    // Clamps to 24..60 fps, so a failed read becomes 24.
                    val finalFrameRate = minOf(60, maxOf(frameRate, 24))

                    val transcoder = VideoComposer(activity.videoPath(), activity.outputPath())
                    transcoder.frameRate = finalFrameRate
                    transcoder.contentResolver = activity.contentResolver
                    transcoder.context = activity
                    transcoder.srcUri = uri
                    transcoder.clipParams = params
                    transcoder.quality = 2
                    transcoder.outputSize = VideoSize(width, height)
                    transcoder.startMs = startMs.toLong()
                    transcoder.endMs = endMs.toLong()
                    transcoder.listener = DispatchHolder(activity, 9)

                    // Each transcoder gets one single-thread executor, created on first use, so
                    // its tasks run in order off the click thread.
                    if (transcoder.executor == null) {
                        transcoder.executor = Executors.newSingleThreadExecutor()
                    }
                    transcoder.executor.execute(DispatchTask(transcoder, 22))
                } else {
                    e_2.showShortToast(activity, activity.getString(2131953803))
                }
            }
            6 -> {
                val activity = target as ThemeStoreFragment
                AnalyticsLogger.logEvent(activity.requireContext(), "theme")
            }
            7 -> {
                val dialog = ColorPickerDialog()
                dialog.setStyle(2132018213, 2132018213)

                val args = Bundle()
                args.putInt("title_id", 2131952078)
                args.putInt("columns", 4)
                args.putInt("size", 0)
                dialog.arguments = args

                val presetColors = ColorPickerDialog.PRESET_COLORS
                // Resets to the preset colours with selectedColor -1, and redraws the palette only
                // when either value differs.
                if (dialog.colors !== presetColors || dialog.selectedColor != -1) {
                    dialog.colors = presetColors
                    dialog.selectedColor = -1
                    val palette = dialog.palette
                    palette?.drawPalette(-1, presetColors)
                }

                val fragment = target as ThemeFragment
                dialog.show(fragment.requireActivity().fragmentManager, "colorDialog")
                dialog.listener = ThemeColorCallback(fragment)
            }
            8 -> {
                val context = target as Context
                val intent = LiuDigtalClock.getClockIntent(context)
                // A failure to start the clock activity is ignored.
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Ignore
                }
            }
            9 -> {
                val weatherView = target as ToolboxWeatherView
                WidgetWeatherActivity.startWeather(weatherView.context)
                WidgetWeatherActivity.bindWeatherView(weatherView)
            }
            10 -> (target as IconPickerFragment).openWallpaperPicker()
            11 -> {
                val picker = target as CategoryFragment
                val wallpaper = picker.selectedWallpaper
                // The flag passed is true only for live wallpapers.
                if (wallpaper is LiveWallpaperInfo) {
                    picker.helper.setWallpaper(picker.activity, picker.fragmentManager, picker, true)
                } else {
                    picker.helper.setWallpaper(picker.activity, picker.fragmentManager, picker, false)
                }
            }
            else -> {
                val resolver = target as ClockFaceViewHolder
                val controller = resolver.clockFaceController
                val clockName = resolver.option.name

                // Returns the chosen clock face name; -1 is Activity.RESULT_OK.
                val result = Intent().apply {
                     putExtra("clock_face_name", clockName)
                }

                val activity = controller.activity
                activity.setResult(-1, result)

                val optionState = resolver.optionsState
                val item = resolver.option

                // The option must belong to options, or an IllegalArgumentException is thrown. A
                // selected option is then deselected; otherwise it is added.
                if (!optionState.options.contains(item)) {
                   throw IllegalArgumentException("Invalid option")
                }

                if (optionState.selectedOptions.contains(item)) {
                    optionState.selectedOptions.remove(item)
                } else {
                    optionState.selectedOptions.add(item)
                }
                optionState.adapter.notifyDataSetChanged()

                Toast.makeText(resolver.context, 2131951756, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }
}

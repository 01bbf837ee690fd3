/*
 * Drives target from seek bar moves, casting it to the class that type selects. Type 0 resizes and
 * moves the service's button window, type 1 sets music volume, type 2 rescales a theme only when
 * the touch ends, and any other type sends a centered value to an icon edit sheet. A target of the
 * wrong class throws ClassCastException on the first event.
 */
package controlcenter

import android.content.Context
import android.media.AudioManager
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.SeekBar
import app.iconpicker.IconEditBottomSheet
import app.iconpicker.SliderListener
import com.welrovan.os14.switchwidget.util.MediaSeekBar
import device.DeviceUtils
import services.ControlCenterService
import settings.ControlCenterButtonSetting
import fragment.ThemeFragment
import util.ThemeUtil

/**
 * Seek bar listener that runs one of several handlers on [target], chosen by [type].
 */
class ControlCenterSeekBarListener(val target: Any?, val type: Int) :
        SeekBar.OnSeekBarChangeListener {

    // Unused no-op handlers.
    private fun onBarSpeed(seekBar: SeekBar?) {
    }

    private fun onBarPosition(seekBar: SeekBar?) {
    }

    private fun onBarTransparency(seekBar: SeekBar?) {
    }

    private fun onBarSize(seekBar: SeekBar?) {
    }

    private fun onBarVolume(seekBar: SeekBar?) {
    }

    private fun onBarBrightness(seekBar: SeekBar?) {
    }

    /**
     * Runs on every progress change, whether from the user or from code, because fromUser is never
     * checked.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (type) {
            0 -> {
                run {
                    val setting = target as ControlCenterButtonSetting
                    setting.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putInt("pref_control_center_button_length_progress", progress).commit()
                    val service: ControlCenterService? = setting.service
                    // The window is updated only while the service holds a button view; otherwise
                    // only the saved preference changes.
                    if (service != null && service.buttonView != null) {
                        val windowManager = setting.applicationContext
                            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val layoutParams = setting.service!!.buttonView!!
                            .getLayoutParams() as WindowManager.LayoutParams
                        // Height ranges from 1x to 2x of 100 dp. With progress 50 and 100 dp equal
                        // to 300 px, the height is (0.5 + 1) * 300 = 450 px.
                        layoutParams.height =
                            ((1.0f * progress / 100.0f + 1.0f) * DeviceUtils.dpToPx(100f, setting.resources.displayMetrics)).toInt()
                        val displayMetrics = DisplayMetrics()
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics)
                        // y places the button at the saved vertical percentage of the space left
                        // after the button and the status bar, in integer math, e.g. (2000 - 450 -
                        // 60) * 50 / 100 = 745.
                        layoutParams.y =
                            ((displayMetrics.heightPixels - layoutParams.height - DeviceUtils.getStatusBarHeight(setting))
                                    * setting
                                .getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE)
                                .getInt("pref_control_center_button_y_progress", 50) / 100)
                        // Layout failures are only logged, so the saved length stays even if the
                        // window does not move.
                        try {
                            windowManager.updateViewLayout(setting.service!!.buttonView, layoutParams)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Sets the music stream to progress with no flags, then reads the level back into
            // seekBarVolume, so the bar shows the value the system kept.
            1 -> {
                run {
                    (target as MediaSeekBar).mAudioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC, progress,
                        0
                    )

                    // Display new volume in UI
                    val volume = (target as MediaSeekBar).mAudioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC)
                    (target as MediaSeekBar).seekBarVolume.setProgress(volume)
                }
            }

            2 -> {
            }

            else -> {
                run {
                    // Maps progress to the range -1..1 around the bar's midpoint, e.g. max 100 and
                    // progress 75 give (75 - 50) / 50 = 0.5, which is shown as 10 because the text
                    // is value * 20.
                    val value = (progress - seekBar!!.max / 2.0f) / (seekBar.max / 2)
                    val sheet = target as IconEditBottomSheet
                    val listener: SliderListener? = sheet.listener
                    if (listener != null) {
                        listener.onThirdValueChanged(value)
                        sheet.binding.valueText.text = "" + (value * 20.0f).toInt()
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Nothing to do when tracking starts.
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (type) {
            2 -> {
                run {
                    // Progress 20 gives a scale of 1.0, progress 0 gives 0.8 and progress 40 gives
                    // 1.2.
                    val scale = (seekBar!!.progress - 20) / 100.0f + 1.0f

                    val fragment = target as ThemeFragment
                    fragment.scale = scale
                    val themeUtil: ThemeUtil = fragment.themeUtil!!
                    themeUtil.scale = fragment.scale

                    // Only the ThemeUtil value is clamped to 0.8..1.2; progress 50 leaves
                    // fragment.scale at 1.3 while themeUtil.scale becomes 1.2.
                    themeUtil.scale = Math.max(0.8f, Math.min(1.2f, themeUtil.scale))
                    fragment.applyScale()
                }
            }
            else -> {
            }
        }
    }
}

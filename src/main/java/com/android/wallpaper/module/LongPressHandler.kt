/*
 * Tracks one pending long-press task for a view, driven by touch events passed to
 * handleTouchEvent. A down event posts a new LongPressTask after the system long-press timeout,
 * and up, cancel, or a move past the slop margin around the view removes it. A stylus with its
 * secondary button held triggers the long press at once. performLongPress runs the listener or the
 * view's own long click and then removes the pending task.
 */
package com.android.wallpaper.module

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.helper.widget.LongPressTask
import com.android.wallpaper.model.WallpaperInfo
import com.welrovan.os14.launcher.LauncherViewUtils
import com.welrovan.os14.launcher.Utilities

class LongPressHandler {
    /**
     * Holds the posted LongPressTask between events; each path that removes it from the view also
     * sets it to null.
     */
    @JvmField
    var pendingCallback: Any? = null

    @JvmField
    val view: Any?

    @JvmField
    val listener: Any?

    @JvmField
    val touchSlop: Int

    constructor(index: Int, info: WallpaperInfo?, applier: WallpaperApplier?, callback: WallpaperApplyCallback?) {
        pendingCallback = callback
        view = applier
        listener = info
        touchSlop = index
    }

    constructor(view: View, listener: View.OnLongClickListener?) {
        this.view = view
        this.listener = listener
        // The scaled slop is in pixels for the view's display.
        touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    }

    fun handleTouchEvent(event: MotionEvent) {
        val slop = touchSlop
        val v = view as View
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                (pendingCallback as LongPressTask?)?.let { callback ->
                    v.removeCallbacks(callback)
                    pendingCallback = null
                }
                // The field was just cleared, so every down event posts a new task.
                pendingCallback ?: run { pendingCallback = LongPressTask(this, 9) }
                // The delay is the system's long-press timeout; `slop` is a distance in pixels.
                val delay = ViewConfiguration.getLongPressTimeout().toLong()
                v.postDelayed(pendingCallback as LongPressTask, delay)
                
                // Tool type 2 is MotionEvent.TOOL_TYPE_STYLUS; with the secondary button held the
                // long press fires at once instead of waiting for the task.
                if (Utilities.ATLEAST_LOLLIPOP &&
                    event.getToolType(0) == 2 &&
                    LauncherViewUtils.isSecondaryButtonPressed(event)) {
                    performLongPress()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                (pendingCallback as LongPressTask?)?.let { callback ->
                    v.removeCallbacks(callback)
                    pendingCallback = null
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                val maxOutOfBounds = slop.toFloat()
                // The bounds are widened by slop on every side, and the negated form also counts
                // NaN coordinates as outside. Example: slop 8 and width 100 keep the task at x
                // 107.9 and remove it at x 108.
                if (!(x >= -maxOutOfBounds) || !(y >= -maxOutOfBounds) ||
                    !(x < v.width + maxOutOfBounds) || !(y < v.height + maxOutOfBounds)) {
                    (pendingCallback as LongPressTask?)?.let { callback ->
                        v.removeCallbacks(callback)
                        pendingCallback = null
                    }
                } else if (pendingCallback != null &&
                    Utilities.ATLEAST_LOLLIPOP &&
                    event.getToolType(0) == 2 &&
                    LauncherViewUtils.isSecondaryButtonPressed(event)) {
                    performLongPress()
                }
            }
            MotionEvent.ACTION_UP -> {
                (pendingCallback as LongPressTask?)?.let { callback ->
                    v.removeCallbacks(callback)
                    pendingCallback = null
                }
            }
            else -> return
        }
    }

    fun performLongPress() {
        val v = view as View
        // Without a parent or window focus nothing runs and the pending task stays posted.
        if (v.parent != null && v.hasWindowFocus()) {
            val callback = listener as View.OnLongClickListener?
            if (v.isPressed && callback == null) {
                return
            }

            // Without a listener, the view's own long click runs. Pressed state is cleared only when
            // the event was handled.
            val handled = callback?.onLongClick(v) ?: v.performLongClick()
            if (handled) {
                v.isPressed = false
            }

            (pendingCallback as LongPressTask?)?.let { cb ->
                v.removeCallbacks(cb)
                pendingCallback = null
            }
        }
    }
}

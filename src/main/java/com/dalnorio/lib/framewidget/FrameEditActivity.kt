/*
 * Edits a frame widget by combining a photo preview, a chosen frame and a list of frames loaded
 * over the network. onCreate reads the widget id and optional frame name from the intent and
 * restores the saved photo and up to four source paths from "widget_box_pref". It then shows them
 * in a FrameWidgetView. Tapping the preview adds an empty slot to frame_item_crop and starts
 * NewCropPhotoActivity, and onActivityResult fills that slot or drops it. frameWidgetBean is the
 * shared state that onActivityResult, selectFrame and the save listener all work on.
 */
package com.dalnorio.lib.framewidget

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.android.customization.picker.theme.FrameSaveClickListener
import com.google.gson.reflect.TypeToken
import com.lib.request.Request
import com.liblauncher.ToolbarActivity
import util.WindowUtils
import frame.FrameAdapter
import frame.FrameConfigCallback
import frame.FrameWidgetView
import bindings.FrameEditBinding

import ui.messages.AnalyticsLogger

class FrameEditActivity : ToolbarActivity() {
    companion object {
        const val ZERO = 0
    }
    private var pendingItems: java.util.ArrayList<Any>? = null

    private lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Stays -1 when the intent has no "widget_id", which then builds prefs keys such as
     * "frame_widget_-1_photo_path".
     */
    var appWidgetId: Int = -1
    /**
     * Contains "Frame", so the check in onCreate always starts the config request.
     */
    private val defaultFrameName = "Frame17"

    private val selectedItems = ArrayList<Any>()
    private lateinit var binding: FrameEditBinding

    fun getBinding(): FrameEditBinding {
        return binding
    }

    private lateinit var frameWidgetBean: FrameWidgetBean
    private lateinit var widgetView: FrameWidgetView
    /**
     * Source file paths keyed by slot index, holding both restored paths and those from new crop
     * results.
     */
    private val sourcePaths = SparseArray<String>()
    var imagePath = ""


    fun getFrameWidgetBean(): FrameWidgetBean {
        return frameWidgetBean
    }

    fun getWidgetView(): FrameWidgetView {
        return widgetView
    }
    /**
     * Collects the source Uri of each crop result; the crop Uri itself is not added.
     */
    val tempUris = arrayListOf<Uri>()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled; other results stop after super.
        if (requestCode == 24317) {
            val bean = getFrameWidgetBean()
            if (RESULT_OK == resultCode) {
                val uriCrop =
                    data!!.extras!!.getParcelable<Parcelable>("selected_crop_photo_path") as Uri
                val uriSrc =
                    data.extras!!.getParcelable<Parcelable>("selected_photo_file_path") as Uri
                val frame_item_crop = bean.frame_item_crop
                // The crop is the widget's photo from now on; only the source's copy is temporary.
                tempUris.add(uriSrc)
                // Fill the first slot still waiting for a photo
                for (e: Int in frame_item_crop.keys) {
                    // Identity comparison matches only slots holding the Uri.EMPTY instance set by
                    // the tap handler. With slots {0: crop, 1: EMPTY}, slot 1 gets the new crop,
                    // and break keeps later empty slots untouched.
                    if (frame_item_crop[e] === Uri.EMPTY) {
                        frame_item_crop.put(e, uriCrop)

                        bean.frame_item_source.put(e, uriSrc)
                        getWidgetView().loadPhoto(uriCrop.path!!)
                        sourcePaths.put(e, uriSrc.path)
                        break
                    }
                }
            } else {
                val frame_item_crop = bean.frame_item_crop
                // On cancel or failure, empty slots are removed; any Throwable raised here is
                // logged instead of propagated.
                try {
                    for (e: Int in frame_item_crop.keys) {
                        if (frame_item_crop[e] === Uri.EMPTY) {
                            frame_item_crop.remove(e)
                        }
                    }
                } catch (e: Throwable) {
                    AnalyticsLogger.logError(e)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.frame_edit)
        appWidgetId = intent.getIntExtra("widget_id", -1)

        this.frameWidgetBean = FrameWidgetBean()

        // Without "frame_name", the bean keeps its own default name.
        val frameName = intent.getStringExtra("frame_name")
        if (frameName != null) {
            this.frameWidgetBean.frame_name = frameName
        }

        WindowUtils.applyStatusBarStyle(window)
        WindowUtils.applyNavigationBarStyle(window)

        widgetView = FrameWidgetView(this)
        binding.widgetContainer.addView(getWidgetView())
        // The cast relies on addView having given the view FrameLayout params from its container;
        // CENTER then centers the preview.
        val layoutParams = getWidgetView().layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER


        val prefs: SharedPreferences =
            this.getSharedPreferences("widget_box_pref", Context.MODE_PRIVATE)

        //1.预览
        imagePath = prefs.getString("frame_widget_" + appWidgetId + "_photo_path", "")!!
        //2.预览源文件
        for (i in 0..3) {
            // Indexes 0 to 3 are read and missing or empty paths are skipped, so copyFiles and
            // sourcePaths can have gaps, e.g. only keys 0 and 2.
            val srcPath =
                prefs.getString("frame_widget_" + appWidgetId + "_photo_source_paths_" + i, "")
            if (srcPath != null && srcPath.isNotEmpty()) {
                this.frameWidgetBean.copyFiles.put(i,srcPath)
                sourcePaths.put(i, srcPath)
            }
        }

        getWidgetView().loadPhoto(imagePath)
        getWidgetView().showFrame(frameWidgetBean.frame_name)
        // A tap on the preview opens a new slot and has its photo picked and cropped (onActivityResult fills it).
        getWidgetView().setOnClickListener {
            // The new key is the current size: with slots 0 and 1 present it is 2.
            frameWidgetBean.frame_item_crop[frameWidgetBean.frame_item_crop.size] = Uri.EMPTY
            startActivityForResult(Intent(this, NewCropPhotoActivity::class.java), NewCropPhotoActivity.sRequestCode)
        }

        // The adapter starts with this empty list.
        val list = ArrayList<Any>()

        getBinding().themePanel.visibility = View.VISIBLE
        val adapter = FrameAdapter(
            this, getBinding().themeRv, this,
            list
        )
        if (defaultFrameName.contains("Frame", false)) {
            val callback = FrameConfigCallback(this, adapter)
            val type = TypeToken.get(FrameWidgetBean::class.java).type
            // The response is parsed as FrameWidgetBean and handed to the callback, which holds
            // the adapter.
            Request.newRetrofitReqData(
                this, "https://res.widgetres.example/frames/",
                "frame_cfg", "frame_widget", callback, type
            )

        }

        binding.actionButton.setOnClickListener(FrameSaveClickListener(this, 4))

        // Registered in onCreate because registerForActivityResult must be called before the
        // activity is started.
        pickMediaLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {

            }

    }

    // A tapped row of the frame list (FrameAdapter): the preview shows that frame and Save keeps its name (e_2 16).
    fun selectFrame(frame: FrameWidgetBean) {
        // Only the name is copied from the tapped frame; the bean's photo slots stay as they are.
        frameWidgetBean.frame_name = frame.frame_name
        widgetView.showFrame(frame.frame_name)
    }

    override fun setupWindowInsets(view: View, isLauncher: Boolean) {
        // Insets go to the toolbar container found by id, not to the view passed in.
        val view2 = findViewById<View>(R.id.frame_nav_edit_toolbars)
        super.setupWindowInsets(view2, isLauncher)
    }
}

/*
 * Runs a search screen for either themes or wallpapers, chosen by the "extra_tab" extra, which
 * defaults to "theme". onCreate starts a LoadSearchCoroutine on IO, reads a label config JSON from
 * ThemeConfigService or WpaperConfigService, turns each label group into tappable, animated labels
 * in one of the FlowLayouts, and binds the matching adapter to resultList. Each edit of searchEdit
 * reaches afterTextChanged, which filters themes or wallpapers by tag into themeResults or
 * wallpaperResults and then switches between the label panel and the result list. The job scope is
 * cancelled in onDestroy.
 */
package com.welrovan.theme.store

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import databinding.SearchBarBinding
import clicks.ClickDispatcher
import com.welrovan.os14.launcher.hide.HideClickListener
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.util.FlowLayout
import com.liblauncher.ToolbarActivity
import app.themestore.ui.LoadSearchCoroutine
import app.themestore.ui.ThemeSearchAdapter
import app.themestore.ui.WallpaperSearchAdapter
import model.ThemeItem
import model.WallpaperData
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The activity watches its own search field as a TextWatcher; only afterTextChanged does any work.
 */
class ThemeSearchMainActivity : ToolbarActivity(), TextWatcher, CoroutineScope {
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    lateinit var binding: SearchBarBinding

    // The click listeners reach the views through this.
    fun binding(): SearchBarBinding = binding

    /**
     * "theme" selects theme search, and any other value selects wallpaper search, both in onCreate
     * and in afterTextChanged.
     */
    lateinit var tab: String
    var spacing: Int = 0

    /**
     * themes and wallpapers hold the items searched; themeResults and wallpaperResults hold the
     * matches of the current text.
     */
    val themes = ArrayList<ThemeItem>()
    val themeResults = ArrayList<ThemeItem>()
    val wallpapers = ArrayList<WallpaperData>()
    val wallpaperResults = ArrayList<WallpaperData>()

    val themeAdapter = ThemeSearchAdapter(this)
    /**
     * Set only on the theme tab, and only when the label config was fetched; on the wallpaper tab
     * they stay unset.
     */
    lateinit var mLabelStyle: List<String>
    lateinit var mLabelShape: List<String>
    lateinit var mLabelColor: List<String>
    lateinit var mLabelLife: List<String>

    val wallpaperAdapter = WallpaperSearchAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.search_bar)

        tab = intent.getStringExtra("extra_tab") ?: "theme"
        spacing = resources.getDimension(R.dimen.themes_fragment_divider_width).toInt()

        binding.backButton.setOnClickListener(ClickDispatcher(this, 5))
        binding.clearButton.setOnClickListener(HideClickListener(this, 4))

        // Loading starts before the label config is fetched, which happens on the calling thread.
        launch(Dispatchers.IO, block = LoadSearchCoroutine(this))

        binding.searchEdit.addTextChangedListener(this)
        if (tab == "theme") {
            var labelResponse: String? = null
            // A failed fetch is ignored: labelResponse stays null, the label groups are left as
            // laid out, and the result list is still bound.
            try {
                labelResponse = ThemeConfigService.getLabelConfig()
            } catch (e: Exception) { }
            if (labelResponse != null) {
                try {
                    // Expects {"data":{"Style":[...],"Shape":[...],"Color":[...],"Life":[...]}}; a
                    // missing key throws, and all four groups become empty.
                    val jsonObj = JSONObject(labelResponse).getJSONObject("data")
                    val styleList = parseStrings(jsonObj.getJSONArray("Style"))
                    val shapeList = parseStrings(jsonObj.getJSONArray("Shape"))
                    val colorList = parseStrings(jsonObj.getJSONArray("Color"))
                    val forYouList = parseStrings(jsonObj.getJSONArray("Life"))

                    mLabelStyle = styleList
                    mLabelShape = shapeList
                    mLabelColor = colorList
                    mLabelLife = forYouList
                } catch (e: Exception) {
                    e.printStackTrace()
                    // No groups then: the lists below are read as empty.
                    mLabelStyle = ArrayList()
                    mLabelShape = ArrayList()
                    mLabelColor = ArrayList()
                    mLabelLife = ArrayList()
                }

                // The casts hold because parseStrings and the catch block both produce ArrayList.
                // The "Other" group is not used on the theme tab.
                populateFlow(mLabelStyle as ArrayList<String>, binding.popFilterStyleFl)
                populateFlow(mLabelShape as ArrayList<String>, binding.popFilterShapeFl)
                populateFlow(mLabelColor as ArrayList<String>, binding.popFilterColorFl)
                populateFlow(mLabelLife as ArrayList<String>, binding.popFilterLifeFl)
                binding.popFilterOtherFl.visibility = View.GONE
            }

            binding.resultList.adapter = themeAdapter
            binding.resultList.layoutManager = themeAdapter.layoutManager
            binding.resultList.addItemDecoration(themeAdapter.itemDecoration)
        } else {
            var label: String? = null
            try {
                label = WpaperConfigService.getLabelConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (label != null) {
                var categoryList: ArrayList<String>? = null
                var styleList: ArrayList<String>? = null
                var colorList: ArrayList<String>? = null
                var festivalList: ArrayList<String>? = null
                var otherList: ArrayList<String>? = null
                // All five arrays are read before any list is set, so a missing key leaves every
                // list null, and populateFlow then hides each layout.
                try {
                    val jsonObj = JSONObject(label).getJSONObject("data")
                    val categoryArray = jsonObj.getJSONArray("category")
                    val styleArray = jsonObj.getJSONArray("Style")
                    val colorArray = jsonObj.getJSONArray("Color")
                    val festivalArray = jsonObj.getJSONArray("Festival")
                    val otherArray = jsonObj.getJSONArray("Other")
                    categoryList = parseStrings(categoryArray)
                    styleList = parseStrings(styleArray)
                    colorList = parseStrings(colorArray)
                    festivalList = parseStrings(festivalArray)
                    otherList = parseStrings(otherArray)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The layouts are reused under new titles: the Style layout shows categories,
                // Shape shows styles, Life shows festivals, and the Color title is left unchanged.
                populateFlow(categoryList, binding.popFilterStyleFl)
                binding.popFilterStyleTitle.text = getString(R.string.category)

                populateFlow(styleList, binding.popFilterShapeFl)
                binding.popFilterShapeTitle.text = "Style"

                populateFlow(colorList, binding.popFilterColorFl)
                populateFlow(festivalList, binding.popFilterLifeFl)
                binding.popFilterLifeTitle.text = "Festival"

                populateFlow(otherList, binding.popFilterOtherFl)
                binding.popFilterOtherTitle.text = "Other"
            }

            binding.resultList.adapter = wallpaperAdapter
            binding.resultList.layoutManager = wallpaperAdapter.layoutManager
            binding.resultList.addItemDecoration(wallpaperAdapter.itemDecoration)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The search's loading job ends with the screen.
        scope.cancel()
    }

    /**
     * A null list hides the layout. Otherwise the layout's labels are rebuilt from scratch, so an
     * empty list leaves it visible but empty.
     */
    fun populateFlow(end: ArrayList<String>?, flowText: FlowLayout) {
        if (end == null) {
            flowText.visibility = View.GONE
            return
        }

        val paddingX = resources.getDimension(R.dimen.search_text_padding_x).toInt()
        val padding = resources.getDimension(R.dimen.search_text_padding).toInt()
        val spacing = resources.getDimension(R.dimen.search_text_spacing).toInt()
        // One params object is shared by all labels and gives each a right and bottom margin of
        // spacing.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, spacing, spacing)

        flowText.removeAllViews()

        val size = end.size
        for (i in 0 until size) {
            val text = TextView(this)
            text.textSize = 14f
            text.text = end[i]
            text.maxEms = 10
            text.setSingleLine()
            text.setTextColor(Color.rgb(66, 66, 66))
            text.setPadding(paddingX, padding, paddingX, padding)
            // 48 dp turned into pixels; at a density of 2.0 this gives a minimum height of 96 px.
            text.minHeight = (48 * resources.displayMetrics.density).toInt()
            text.gravity = android.view.Gravity.CENTER_VERTICAL
            text.layoutParams = params

            // The background depends on the target layout; the "Other" layout gets no background
            // here.
            when (flowText) {
                binding.popFilterStyleFl -> text.setBackgroundResource(R.drawable.search_label_bg_3)
                binding.popFilterShapeFl -> text.setBackgroundResource(R.drawable.search_label_bg_1)
                binding.popFilterColorFl -> text.setBackgroundResource(R.drawable.search_label_bg_2)
                binding.popFilterLifeFl -> text.setBackgroundResource(R.drawable.search_label_bg_4)
            }
            // Each label grows from zero size. Its duration is 600 ms plus 80 ms per index, so
            // label 0 takes 600 ms and label 4 takes 920 ms, and the labels finish one after
            // another.
            val scaleX = ObjectAnimator.ofFloat(text, "scaleX", 0.0f, 1.0f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(text, "scaleY", 0.0f, 1.0f, 1.0f)
            val animator = AnimatorSet()
            animator.play(scaleX).with(scaleY)
            animator.duration = i * 80 + 600.toLong()
            animator.start()
            text.setOnClickListener(ClickDispatcher(2, this, text))
            flowText.addView(text)
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * The old results are cleared first, so an empty field shows the label panel and leaves no
     * results. Themes match when any tag contains the text and wallpapers when any tag starts with
     * it, both ignoring case. For example, "cat" finds a theme tagged "Wildcat" but only a
     * wallpaper tagged "Cats". The break adds each item at most once.
     */
    override fun afterTextChanged(s: Editable) {
        themeResults.clear()
        wallpaperResults.clear()
        if (s.isEmpty()) {
            binding.popFilterContainer.visibility = View.VISIBLE // flowLayout parent container
            binding.clearButton.visibility = View.GONE // clear text
            binding.resultList.visibility = View.GONE
        } else {
            if (tab == "theme") {
                val result = ArrayList<ThemeItem>()
                for (item in themes) {
                    val tags = item.tags
                    for (i in tags.indices) {
                        val tag = tags[i]
                        if (tag.contains(s, true)) {
                            result.add(item)
                            break
                        }
                    }
                }
                themeResults.addAll(result)
                binding.resultList.visibility = View.VISIBLE
                binding.popFilterContainer.visibility = View.GONE
            } else {
                val result = ArrayList<WallpaperData>()
                for (item in wallpapers) {
                    val tags = item.tags
                    for (i in tags.indices) {
                        val tag = tags[i]
                        if (tag.startsWith(s, true)) {
                            result.add(item)
                            break
                        }
                    }
                }
                wallpaperResults.addAll(result)
                binding.popFilterContainer.visibility = View.GONE
                binding.resultList.visibility = View.VISIBLE
            }
            binding.clearButton.visibility = View.VISIBLE
        }

        // This updates whichever adapter onCreate bound, including after the results are cleared
        // for empty text.
        binding.resultList.adapter?.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL_INDEX = 0

        /** The search the store's tabs open: 0 themes. */
        @JvmField
        var searchType = 0

        /**
         * Copies the array's entries in order; org.json's getString returns non-string values such
         * as numbers as their text.
         */
        fun parseStrings(jsonArray: JSONArray): ArrayList<String> {
            val strings = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                strings.add(jsonArray.getString(i))
            }
            return strings
        }
    }
}

/*
 * Routes every click through one listener whose action is chosen by the integer kind set at
 * construction. Each branch casts target and payload to the types that kind expects. Kind 0
 * forwards to an item holder's listener, and kind 1 may stop at showPrimeRateDialog before calling
 * openThemePreview. Kind 2 copies a tapped text into the search field, and kinds 4 and 5 act as
 * back. Any other kind, including 3 from the secondary constructor, returns a theme as the
 * activity's result and finishes.
 */
package clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.themestore.ui.ApplicationHolder
import com.welrovan.os14.launcher.LauncherApplication
import toolbox.ThemeItem

/**
 * The kind must match the runtime types of target and payload, because each branch casts them
 * unchecked and a mismatch throws ClassCastException only when clicked.
 */
class ClickDispatcher(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    /**
     * The index argument is not kept; kind 3 has no branch of its own, so it is handled by else.
     */
    constructor(
        parent: com.welrovan.toolboxlib.views.ToolboxThemeView,
        index: Int,
        item: ThemeItem
    ) : this(3, parent, item)

    // Kinds 4 and 5: the back buttons of ThemePreviewActivity and ThemeSearchMainActivity.
    constructor(activity: Activity, kind: Int) : this(kind, activity, Unit)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as ItemHolder).listener.onItemClick(payload as items.ClickItem)
            }

            1 -> {
                val adapter = target as app.themestore.ui.ThemeListAdapter
                val application = adapter.activity.application
                if (application is ApplicationHolder) {
                    // A true result ends the click here, so the preview is not opened.
                    if ((application as LauncherApplication).showPrimeRateDialog(adapter.activity)) return
                }
                com.bumptech.glide.f.openThemePreview(adapter.activity, payload as model.ThemeItem)
            }

            2 -> {
                val activity = target as com.welrovan.theme.store.ThemeSearchMainActivity
                val view = payload as TextView
                activity.binding().searchEdit.setText(view.text)
                // Puts the caret after the copied text, e.g. offset 3 for "abc".
                activity.binding().searchEdit.setSelection(view.text.length)
                activity.binding().searchEdit.requestFocus()
            }

            4, 5 -> (target as Activity).onBackPressed()

            else -> {
                val parent = target as com.welrovan.toolboxlib.views.ToolboxThemeView
                val context = parent.context
                val intent = Intent()
                val item = payload as ThemeItem
                // The caller receives item.theme under "theme_item" with RESULT_OK before this
                // activity finishes.
                intent.putExtra("theme_item", item.theme)
                (parent.context as Activity).setResult(Activity.RESULT_OK, intent)
                (parent.context as Activity).finish()
            }
        }
    }
}

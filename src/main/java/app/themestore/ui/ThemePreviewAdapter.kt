/*
 * Shows each loaded app as a white label with its icon on top, four to a row. render does the
 * drawing on a worker thread: it decodes theme icons, falls back to installed app icons and cuts
 * the icons to the chosen shape. Binding only sets bounds from the current scale and offset. The
 * icons list and loadedThemes are matched by index, so both must be filled in the same order.
 */
package app.themestore.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.graphics.AdaptiveIconShape
import com.welrovan.theme.store.ThemePreviewActivity
import model.ThemeItem
import util.DensityUtil

/**
 * The preview's icon grid over ThemePreviewActivity.loadedThemes (the launcher's first apps). The
 * icons are drawn off the main thread by [render] (LoadThemeCoroutine, ApplyThemeCoroutine); a bind
 * sizes them by the theme's scale, so a new scale needs only a refresh.
 */
class ThemePreviewAdapter(val activity: ThemePreviewActivity, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutManager = GridLayoutManager(context, COLUMNS)
    val itemDecoration = PaddingItemDecoration(COLUMNS, DensityUtil.dpToPx(context, 16f), DensityUtil.dpToPx(context, 8f))

    @Volatile
    var icons: List<Drawable> = emptyList()

    /**
     * Each app's icon as the theme shows it: the theme's own "<package>.png" from its folder
     * (previewUrl) unless default icons are asked for, else the app's icon; then cut to the icon
     * shape, the theme's own icons only when the shape is for all icons.
     */
    fun render(items: List<ThemeItem>): List<Drawable> {
        val util = activity.themeUtil
        val size = DensityUtil.dpToPx(context, ICON_DP)
        return items.map { item ->
            val themed = if (util.defaultIcons) null else item.previewUrl?.let { BitmapFactory.decodeFile(it) }
            // A theme icon that fails to decode gives null, so the app's own icon is used instead.
            val icon: Drawable = if (themed != null) BitmapDrawable(context.resources, themed) else
                try { context.packageManager.getApplicationIcon(item.packageName) } catch (e: Exception) {
                    context.packageManager.defaultActivityIcon }
            // A null flag counts as not set, so themed icons stay unshaped unless the all-icons
            // flag is true.
            if (util.iconShape == AdaptiveIconShape.NONE || (themed != null && util.shapeAdapterAll[0] != true)) {
                icon
            } else {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                icon.setBounds(0, 0, size, size)
                icon.draw(Canvas(bitmap))
                RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
                    // At 3x density the 48 dp bitmap is 144 px, so the non-circular corner radius
                    // is 28.8 px.
                    if (util.iconShape == AdaptiveIconShape.CIRCLE) isCircular = true else cornerRadius = size / 5f
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val label = TextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(Color.WHITE)
            setSingleLine()
        }
        return object : RecyclerView.ViewHolder(label) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val util = activity.themeUtil
        val label = holder.itemView as TextView
        label.text = ThemePreviewActivity.loadedThemes[position].name
        val icon = icons.getOrNull(position) ?: return
        // Example: 144 px at scale 1.0 and iconScale 0.9 gives 129.6, truncated to 129 px.
        val size = (DensityUtil.dpToPx(context, ICON_DP) * util.scale * util.iconScale).toInt()
        // iconOffset moves the icon down by that many pixels inside the label's top drawable.
        icon.setBounds(0, util.iconOffset, size, size + util.iconOffset)
        label.setCompoundDrawables(null, icon, null, null)
    }

    /**
     * The shorter list bounds the count, so a bind never reads past an icons list that is being
     * replaced.
     */
    override fun getItemCount(): Int = minOf(ThemePreviewActivity.loadedThemes.size, icons.size)

    companion object {
        const val COLUMNS = 4
        const val ICON_DP = 48f
    }
}

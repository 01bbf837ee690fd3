/*
 * Binds the search activity's wallpaper results into a grid. Each cell loads its thumbnail with
 * Glide, and a tap opens the detail pager with the whole result list and the cell's position. The
 * cell's like control comes from a WallpaperGridAdapter made over the same results.
 */
package app.themestore.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import drawable.PlaceholderDrawable

/**
 * The wallpaper search's results (activity.wallpaperResults) as thumbnails; a tap opens the detail
 * pager on the results at that wallpaper.
 */
class WallpaperSearchAdapter(val activity: ThemeSearchMainActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Lazy: the activity makes this adapter before it has its resources.
    val layoutManager by lazy { GridLayoutManager(activity, activity.resources.getInteger(R.integer.wallpaper_grid_span_count)) }
    val itemDecoration by lazy {
        activity.resources.getDimension(R.dimen.wallpaper_item_spacing).toInt().let {
            // The decoration gets the full spacing and half of it, so 12 px gives 12 and 6.
            PaddingItemDecoration(layoutManager.spanCount, it, it / 2)
        }
    }

    // The cards' like is bound as the Wallpapers tab's grid binds it.
    private val likes by lazy { WallpaperGridAdapter(activity, activity.wallpaperResults) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WallpaperViewHolder(LayoutInflater.from(activity).inflate(R.layout.bg_wallpaper_preview, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val preview = (holder as WallpaperViewHolder).preview
        val wallpaper = activity.wallpaperResults[position]
        Glide.with(activity).load(wallpaper.thumbUrl).placeholder(PlaceholderDrawable(preview)).into(preview)
        // The listener is set on every bind and captures this bind's position, so a recycled view
        // opens the wallpaper it now shows.
        holder.itemView.setOnClickListener {
            // The results are copied into a new ArrayList and sent as a Serializable extra, so the
            // pager gets the list as it was at the tap.
            activity.startActivity(Intent(activity, WallpaperDetailPagerActivity::class.java)
                .putExtra("wallpapers", ArrayList(activity.wallpaperResults)).putExtra("position", position))
        }
        likes.bindLike(holder, wallpaper)
    }

    override fun getItemCount(): Int = activity.wallpaperResults.size
}

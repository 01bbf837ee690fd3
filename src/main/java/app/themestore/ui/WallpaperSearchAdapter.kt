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
import drawable.ImageTransform
import favorite.WallpaperFavorites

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
            PaddingItemDecoration(layoutManager.spanCount, it, it / 2)
        }
    }

    // The like listener (MultiActionClickListener 0) takes its context from a wallpaper grid's adapter.
    private val likes by lazy { WallpaperGridAdapter(activity, activity.wallpaperResults) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WallpaperViewHolder(LayoutInflater.from(activity).inflate(R.layout.bg_wallpaper_preview, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val preview = (holder as WallpaperViewHolder).preview
        val wallpaper = activity.wallpaperResults[position]
        Glide.with(activity).load(wallpaper.thumbUrl).placeholder(ImageTransform(preview)).into(preview)
        holder.itemView.setOnClickListener {
            activity.startActivity(Intent(activity, WallpaperDetailPagerActivity::class.java)
                .putExtra("wallpapers", ArrayList(activity.wallpaperResults)).putExtra("position", position))
        }
        // The card's like, as on the Wallpapers tab's cards: the stored like, its count, and a touch that toggles both.
        wallpaper.liked = WallpaperFavorites.isFavorite(activity, wallpaper.id)
        holder.like.likeButton.setImageResource(if (wallpaper.liked) R.drawable.ic_like1 else R.drawable.ic_like2)
        holder.like.likeCount.text = wallpaper.likeCount.toString()
        holder.like.likeButton.setOnClickListener(MultiActionClickListener(wallpaper, 0, holder.like, likes))
    }

    override fun getItemCount(): Int = activity.wallpaperResults.size
}

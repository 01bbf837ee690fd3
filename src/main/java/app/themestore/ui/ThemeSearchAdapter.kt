/*
 * Binds each search result card the way ThemeDetailAdapter binds theme cards, but reads
 * activity.themeResults and uses the activity as the context. Each bind loads the card image with
 * Glide behind a PlaceholderDrawable and shows or hides the badge. It settles the like count
 * against the value stored under the theme name, then wires the like area and the whole card to
 * separate click listeners. The item decoration is built in init and only held on the adapter, and
 * it reads themeResults on its own.
 */
package app.themestore.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.liveeffectlib.views.RoundImageView
import viewbinding.ThemeLatestViewItemBinding
import model.ThemeItem
import drawable.PlaceholderDrawable

/**
 * Two-column grid over activity.themeResults for search results. Span sizes come from
 * ThemeSearchSpanSizeLookup, set in init.
 */
class ThemeSearchAdapter(val activity: ThemeSearchMainActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Two columns, matching the even/odd column split in ThemeSearchItemDecoration.
     */
    val layoutManager = GridLayoutManager(activity, 2)
    /**
     * The adapter never attaches this decoration to a RecyclerView itself.
     */
    val itemDecoration: ThemeSearchItemDecoration
    /**
     * There is only one view type, so every holder is the ThemeBindingViewHolder that
     * onBindViewHolder casts to.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val itemBinding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
            LayoutInflater.from(activity),
            R.layout.theme_latest_view_item,
            parent,
            false
        )
        return ThemeBindingViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemBinding = holder as ThemeBindingViewHolder
        val binding: ThemeLatestViewItemBinding =
            itemBinding.binding as ThemeLatestViewItemBinding
        val item: ThemeItem = activity.themeResults[position]
        val iconUrl = item.imageUrl
        // Without an image URL the Glide load is skipped.
        if (iconUrl != null) {
            val target: RoundImageView = binding.themeImage
            com.bumptech.glide.Glide.with(activity).load(iconUrl)
                .placeholder(PlaceholderDrawable(
                    target)).into(target)

        }
        binding.badge
            .setVisibility(if (item.showBadge) View.VISIBLE else View.GONE)
        val themeName = item.themeName
        val baseCount = item.likeCount
        var value = ThemeUtils.getLikeNum(
            activity,
            baseCount,
            themeName
        )
        // Reset the stored count unless it equals the base count or one more
        if (value - baseCount != 0 && value - baseCount != 1) {
            // Example: likeCount 10 with a stored 11 shows 11, while a stored 12 or 9 is reset to
            // 10 and 10 is shown.
            ThemeUtils.setLikeNum(
                activity,
                baseCount,
                item.themeName
            )
            value = baseCount
        }
        binding.likeCount
            .setText(java.lang.String.valueOf(value))
        val isLiked = ThemeUtils.isLiked(
            activity,
            item.themeName
        )
        // The liked flag sets both the selected state and which like drawable is shown.
        binding.likeIcon.setSelected(isLiked)
        binding.likeIcon
            .setImageResource(if (ThemeUtils.isLiked(
                    activity, item.themeName)
            ) R.drawable.themestore_detail_like_pressed else R.drawable.themestore_detail_like_normal)
        binding.themeName.setText(item.themeName)
        // Passes 1 where ThemeDetailAdapter passes 0, along with this card's binding.
        binding.likeLayout.setOnClickListener(ThemeDetailClickListener(
            this, item, binding, 1))
        // Card taps go to ViewClickListener with 1, where ThemeDetailAdapter uses
        // ThemeCardClickListener with 2.
        binding.root
            .setOnClickListener(com.welrovan.os14.widget.flip.ViewClickListener(1, this, item))
    }

    /**
     * Counts themeResults live; ThemeSearchItemDecoration compares positions against this same
     * size.
     */
    override fun getItemCount(): Int {
        return activity.themeResults.size
    }

    /**
     * Runs after the property initializers above, so layoutManager already exists here, and
     * itemDecoration is assigned exactly once.
     */
    init {
        layoutManager.setSpanSizeLookup(ThemeSearchSpanSizeLookup(activity))
        itemDecoration = ThemeSearchItemDecoration(activity)
    }
}

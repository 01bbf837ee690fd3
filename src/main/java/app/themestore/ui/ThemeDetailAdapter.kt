/*
 * Fills a two-column grid of theme cards from activity.themeList, reading the list on every call
 * instead of keeping a copy. Each bind loads the card image with Glide behind a
 * PlaceholderDrawable, shows or hides the badge, and reconciles the like count with the value
 * ThemeUtils stores under the theme name. It then sets the like icon and two click listeners. The
 * grid layout manager and ThemeDetailItemDecoration are created with the adapter, and the
 * decoration is handed the adapter to reach its context.
 */
package app.themestore.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R
import com.welrovan.theme.ThemeUtils
import com.welrovan.theme.store.ThemeDetailActivity
import com.liveeffectlib.views.RoundImageView
import viewbinding.ThemeLatestViewItemBinding
import model.ThemeItem
import drawable.PlaceholderDrawable

class ThemeDetailAdapter(
    val activity: ThemeDetailActivity,
    val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Two spans, matching the even/odd column split that ThemeDetailItemDecoration applies.
     */
    val layoutManager = GridLayoutManager(context, 2)
    val decoration = ThemeDetailItemDecoration(activity, this)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val itemBinding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
            LayoutInflater.from(context),
            R.layout.theme_latest_view_item,
            parent,
            false
        )
        return ThemeBindingViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only ThemeBindingViewHolder.
        val itemBinding: ThemeBindingViewHolder = holder as ThemeBindingViewHolder
        val binding: ThemeLatestViewItemBinding =
            itemBinding.binding as ThemeLatestViewItemBinding
        itemBinding.itemView.layoutParams
        val item: ThemeItem = activity.themeList[position]
        val iconUrl = item.imageUrl
        if (iconUrl != null) {
            val target: RoundImageView = binding.themeImage
            com.bumptech.glide.Glide.with(activity).load(iconUrl)
                .placeholder(PlaceholderDrawable(target)).into(target)

        }
        val badgeVisible =
            if (item.showBadge) View.VISIBLE else View.GONE
        binding.badge.setVisibility(badgeVisible)
        val themeName = item.themeName
        val baseCount = item.likeCount
        var value = ThemeUtils.getLikeNum(
            context,
            baseCount,
            themeName
        )
        // Reset the stored count unless it equals the base count or one more
        if (value - baseCount != 0 && value - baseCount != 1) {
            // Example: likeCount 10 with a stored 11 shows 11, while a stored 13 or 9 is
            // overwritten with 10 and 10 is shown.
            ThemeUtils.setLikeNum(
                context,
                baseCount,
                item.themeName
            )
            value = baseCount
        }
        binding.likeCount.setText(java.lang.String.valueOf(value))
        // The stored liked flag sets both the selected state and which like drawable is shown.
        val isLiked = ThemeUtils.isLiked(context, item.themeName)
        binding.likeIcon.setSelected(isLiked)
        binding.likeIcon
            .setImageResource(if (ThemeUtils.isLiked(context, item.themeName)) R.drawable.themestore_detail_like_pressed else R.drawable.themestore_detail_like_normal)
        binding.themeName.setText(item.themeName)
        // The last argument is 0 here and 1 in ThemeSearchAdapter.
        binding.likeLayout.setOnClickListener(
            ThemeDetailClickListener(
                this,
                item,
                binding,
                0
            )
        )
        binding.root.setOnClickListener(com.google.android.material.snackbar.ThemeCardClickListener(2, this, item))
    }

    /**
     * Counts the activity's list live, so any change to themeList needs an adapter notify call
     * before the grid matches it.
     */
    override fun getItemCount(): Int {
        return activity.themeList.size
    }
}

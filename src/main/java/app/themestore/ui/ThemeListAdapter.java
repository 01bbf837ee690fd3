/*
 * Lists themes plus one trailing cell that shows a more image and label and hands its tap to
 * HideClickListener. Theme cells load the preview with Glide, show a badge when showTag is set,
 * and show a like count and flag read from ThemeUtils' per-name storage. Image taps go to
 * ClickDispatcher and like taps to FavoriteClickListener. favoriteCount and isFavorite are shared
 * with FavoriteClickListener, which also writes them, so each holds only the last theme read. The
 * context passed in must be an Activity.
 */
package app.themestore.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.hide.HideClickListener;
import com.welrovan.theme.ThemeUtils;

import drawable.PlaceholderDrawable;
import clicks.ClickDispatcher;
import model.ThemeItem;

import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {

    public Activity activity;

    public final int columns;

    public List items;

    public LayoutInflater inflater;

    public boolean lowQuality = false;

    public int favoriteCount;

    public Boolean isFavorite;

    public ThemeListAdapter(Context context, List list) {
        this.activity=(Activity) context;
        this.items = list;
        columns = context.getResources().getInteger(R.integer.theme_grid_span_count);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void release() {
        activity = null;
        inflater = null;
        for (ThemeItem theme : (List<ThemeItem>) items) {
            theme.release();
        }

        items.clear();
        items = null;
    }

    public int getCount() {
        // one extra cell for the trailing "no theme" entry
        return items != null ? items.size() + 1 : 0;
    }

    /**
     * Only positions below items.size() have an item; the trailing cell has none.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.theme_latest_view_item, parent, false);
        }
        ImageView image;
        ThemeItem item;
        TextView desc;
        LinearLayout side;
        side = (LinearLayout) view.findViewById(R.id.side);
        desc = (TextView) view.findViewById(R.id.theme_name);
        ImageView like = (ImageView) view.findViewById(R.id.like_icon);
        TextView likeNum = (TextView) view.findViewById(R.id.like_count);
        LinearLayout likeLayout = (LinearLayout) view.findViewById(R.id.like_layout);
        image = (ImageView) view.findViewById(R.id.theme_image);

        ImageView favoriteTag = (ImageView) view.findViewById(R.id.badge);

        // Positions run from 0 to items.size(), and the last one is the trailing cell. In that
        // cell the side area is hidden but keeps its space when the position does not start a grid
        // row, and is removed when it does. Example with 2 columns: 5 themes put the cell at
        // position 5, which is odd, so side is INVISIBLE; 4 themes put it at 4, so side is GONE.
        // Other column counts leave side as the recycled view had it.
        if(position == items.size())
        {
            if(columns == 2)
			{
                if(position%2 != 0)
                {
                    side.setVisibility(View.INVISIBLE);
                }
                else
                {
                    side.setVisibility(View.GONE);
                }
            }
            else if(columns == 3)
            {
                if(position%3 != 0)
                {
                    side.setVisibility(View.INVISIBLE);
                }
                else
                {
                    side.setVisibility(View.GONE);
                }
            }
			Glide.with(activity).load(R.drawable.theme_more).into(image);
			// Its grey card says where it goes; the theme cells hide the word.
			view.findViewById(R.id.more_label).setVisibility(View.VISIBLE);

            image.setOnClickListener(new HideClickListener(this, 2));
        }
        else if(position < items.size())
        {
            // A recycled view may come from the trailing cell, so the side area and the more label
            // are reset here.
            side.setVisibility(View.VISIBLE);
            view.findViewById(R.id.more_label).setVisibility(View.GONE);
            item = (ThemeItem) items.get(position);
            // The badge lookup may return null, and then the tag is skipped.
            if(favoriteTag != null) {
                if (item.showTag) {
                    favoriteTag.setVisibility(View.VISIBLE);
                } else {
                    favoriteTag.setVisibility(View.GONE);
                }
            }
            image.setOnClickListener(new ClickDispatcher(1, this, item));

            try {
                if (item.previewUrl != null) {
                    PlaceholderDrawable placeholder = new PlaceholderDrawable(activity);
                    Glide.with(this.activity).load(item.previewUrl)
                            .placeholder(placeholder)
                            .priority(lowQuality ? Priority.LOW : Priority.HIGH)
                            .into(image);
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                image.setImageDrawable(new PlaceholderDrawable(image.getContext()));

            } catch (Exception ignored) {
                image.setImageDrawable(new PlaceholderDrawable(image.getContext()));
            }

            desc.setText(item.name);

            favoriteCount = ThemeUtils.getLikeNum(activity, item.likeCount, item.name);
            isFavorite = ThemeUtils.isLiked(activity, item.name);

            // Same check as the grid: the stored count may run at most one above the server's, and
            // anything else resets it to the server count and saves it.
            int difference = favoriteCount - item.likeCount;
            if(difference > 1 || difference < 0) {
                favoriteCount = item.likeCount;
                ThemeUtils.setLikeNum(activity, favoriteCount, item.name);
            }

            likeNum.setText(favoriteCount + "");

            item.liked = isFavorite;
            // The like icon's look follows the view's selected state here rather than a set image.
            like.setSelected(isFavorite);
            likeLayout.setOnClickListener(new FavoriteClickListener(this, item, likeNum, like));
            view.setTag(item);
        }
        return view;
    }

}

/*
 * Binds theme previews to grid cells sized from the screen width. Each cell loads the preview
 * through Glide and shows the name plus a like count and icon taken from ThemeUtils' per-name
 * storage. Image taps go to IndexedClickListener and like taps to LikeClickListener. favoriteCount
 * and isFavorite are scratch fields overwritten by each getView, so they hold only the last bound
 * theme's values. After release the adapter has no items and reports a count of 0.
 */
package app.themestore.ui;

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
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.ThemeTabActivity;

import controlcenter.IndexedClickListener;
import drawable.PlaceholderDrawable;
import model.ThemeItem;
import util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThemeGridAdapter extends BaseAdapter
{
    public Context context;
    public List items;
    public LayoutInflater inflater;
    public final int itemWidth;
    public final int itemHeight;
    public boolean lowQuality = false;
    public boolean isFavorite;
    public int favoriteCount;

    public ThemeGridAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        if (ThemeTabActivity.isRunning) {
            context.getResources();
        }
        this.items = arrayList;
        final int columns = this.context.getResources().getInteger(R.integer.theme_grid_span_count);
        // columns separated by 14dp gaps, including both outer edges
        itemWidth = (int) ((ListUtils.screenWidth - (columns + 1) * 14 * ListUtils.density) / columns);
        // Cells are 1.78 times as tall as wide. Example: a 1080 px screen at density 3 with 2
        // columns gives (1080 − 3·14·3) / 2 = 477 px wide and 849 px tall.
        itemHeight = (int)(itemWidth * 1.78f);
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    /**
     * Releases each ThemeItem, then drops the list; a second call would fail on the null list, and
     * getView must not run afterwards.
     */
    public final void release() {
        this.context = null;
        this.inflater = null;
        Iterator<ThemeItem> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final ThemeItem item = iterator.next();
            item.release();
        }
        this.items.clear();
        this.items = null;
    }

    public final int getCount() {
        List list;
        int size;
        if ((list = this.items) != null) {
            size = list.size();
        }
        else {
            size = 0;
        }
        return size;
    }

    public final Object getItem(final int n) {
        return this.items.get(n);
    }

    public final long getItemId(final int n) {
        return n;
    }

    public final View getView(int n, final View view, ViewGroup parent) {
        View inflate = view;
        if (inflate == null) {
            inflate = this.inflater.inflate(R.layout.theme_latest_view_item, parent, false);
        }
        final ThemeItem themeItem = (ThemeItem) this.items.get(n);
        final TextView nameView = inflate.findViewById(R.id.theme_name);
        final ImageView imageView = inflate.findViewById(R.id.theme_image);
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The computed size overrides whatever the layout declares.
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new IndexedClickListener(n, this, 1, themeItem));
        final ImageView likeIcon = inflate.findViewById(R.id.like_icon);
        final TextView likeCountView = inflate.findViewById(R.id.like_count);
        final View likeLayout = (LinearLayout) inflate.findViewById(R.id.like_layout);
        try {
            if (themeItem.previewUrl != null) {
                final PlaceholderDrawable transform = new PlaceholderDrawable(this.context);
                // lowQuality lowers Glide's request priority for every cell bound while it is set.
                Glide.with(this.context).load(themeItem.previewUrl)
                        .placeholder(transform)
                        .priority(this.lowQuality ? Priority.LOW : Priority.HIGH)
                        .into(imageView);
            }
            else {
                imageView.setImageDrawable(new PlaceholderDrawable(this.context));
            }
        }
        catch (OutOfMemoryError e) {
            // Either failure leaves the placeholder in the image view; an out-of-memory error also
            // requests a collection first.
            System.gc();
            imageView.setImageDrawable(new PlaceholderDrawable(this.context));
            e.printStackTrace();
        }
        catch (Exception ex) {
            imageView.setImageDrawable(new PlaceholderDrawable(this.context));
            ex.printStackTrace();
        }
        nameView.setText(themeItem.name);
        this.favoriteCount = ThemeUtils.getLikeNum(this.context, themeItem.likeCount, themeItem.name);
        this.isFavorite = ThemeUtils.isLiked(this.context, themeItem.name);
        // n is reused for the gap between the stored and server counts. The stored count may
        // exceed the server's by at most 1, the user's own like; otherwise it is reset to the
        // server count and saved. Example: server 10 keeps a stored 10 or 11, but a stored 13 or 9
        // becomes 10.
        n = this.favoriteCount - themeItem.likeCount;
        if (n > 1 || n < 0) {
            this.favoriteCount = themeItem.likeCount;
            ThemeUtils.setLikeNum(this.context, this.favoriteCount, themeItem.name);
        }
        likeCountView.setText(this.favoriteCount + "");
        // The stored flag, not the server data, decides which like icon is shown.
        themeItem.liked = this.isFavorite;
        likeIcon.setImageResource(themeItem.liked ? R.drawable.love_r : R.drawable.love);
        likeLayout.setOnClickListener(new LikeClickListener(this, themeItem, likeCountView, likeIcon));
        // Tagging the cell with its ThemeItem lets the item be read back from the view.
        inflate.setTag(themeItem);
        return inflate;
    }
}

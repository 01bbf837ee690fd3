/*
 * Binds the recommendation cards, one per entry in the section's imageUris. Each card is sized
 * from the RecyclerView's measured width and the screen ratio. The last card shows its title and
 * the others hide it. A card shows a drawable from imageResIds when one exists at its position,
 * and each card gets a CardClickListener carrying the adapter, holder and position.
 */
package app.wallpaper.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import controlcenter.CardClickListener;
import display.DisplayHelper;

public final class WallpaperCardAdapter extends RecyclerView.Adapter {
    public final RecommendSection section;

    public WallpaperCardAdapter(RecommendSection recommendSection) {
        this.section = recommendSection;
    }

    @Override
    public final int getItemCount() {
        return this.section.imageUris.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        CardView cardView = (CardView) cardViewHolder.itemView;
        DisplayHelper screenUtils = DisplayHelper.getInstance();
        RecommendSection recommendSection = this.section;
        float ratio = screenUtils.getScreenRatio(recommendSection.context);
        // Reads the RecyclerView's current measured width, so binding relies on it having been
        // measured.
        float measuredWidth = recommendSection.recyclerView.getMeasuredWidth();
        Context context = recommendSection.context;
        // Four cards per row, five when there are more than four entries
        int cardWidth = (int) (measuredWidth -
                context.getResources().getDimension(R.dimen.wallpaper_card_spacing) * 3.0f) / 4;
        ArrayList imageUris = recommendSection.imageUris;
        // Example: a width of 1000 and spacing of 20 give (1000 − 60) / 4 = 235 px, or 940 / 5 =
        // 188 px with five or more entries. The height is the width times the screen ratio.
        if (imageUris.size() > 4) {
            cardWidth = (int) (recommendSection.recyclerView.getMeasuredWidth() -
                    context.getResources().getDimension(R.dimen.wallpaper_card_spacing) * 3.0f) / 5;
        }
        cardView.setLayoutParams(new ViewGroup.LayoutParams(cardWidth, (int) (cardWidth * ratio)));
        cardView.setRadius(context.getResources().
                getDimension(R.dimen.wallpaper_card_radius));
        // 0 is VISIBLE and 8 is GONE, so only the last card, the one with the null URI, shows its
        // title.
        int visibility = i == imageUris.size() - 1 ? 0 : 8;
        cardViewHolder.titleView.setVisibility(visibility);
        ImageView imageView = cardViewHolder.imageView;
        // Cleared first because holders are recycled; without this a reused card could keep the
        // image from a previous position.
        imageView.setImageDrawable(null);
        ArrayList arrayList = recommendSection.imageResIds;
        // With three ids and four entries, position 3 has no id and stays blank apart from its
        // title.
        if (i < arrayList.size()) {
            imageView.setImageResource(((Integer) arrayList.get(i)).intValue());
        }
        cardViewHolder.itemView.setOnClickListener(new CardClickListener(this, cardViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the activity's inflater and not attached to the parent, as RecyclerView
        // requires.
        return new CardViewHolder(LayoutInflater.from(this.section.activity).
                inflate(R.layout.wallpaper_card_item, viewGroup, false));
    }
}

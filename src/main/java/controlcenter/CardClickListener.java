/*
 * A click listener bound to one card of the recommend adapter. It captures the adapter, the holder
 * and the card's position when it is created. A click builds a network wallpaper from the
 * section's image URI and passes it on to colour extraction.
 */
package controlcenter;

import android.net.Uri;
import android.view.View;

import app.wallpaper.recommend.CardViewHolder;
import app.wallpaper.recommend.RecommendSection;
import app.wallpaper.recommend.ThumbnailColorCallback;
import app.wallpaper.recommend.WallpaperCardAdapter;

import com.android.wallpaper.model.NetworkWallpaperInfo;

/**
 * A tap on a recommended wallpaper's card: it becomes the chosen wallpaper and the picker's colours
 * follow it. The last card has no wallpaper.
 */
public final class CardClickListener implements View.OnClickListener {
    public final WallpaperCardAdapter adapter;
    public final CardViewHolder holder;
    public final int position;

    public CardClickListener(WallpaperCardAdapter adapter, CardViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RecommendSection section = this.adapter.section;
        // The captured position indexes imageUris directly. A null entry ends the click with
        // nothing changed.
        Uri uri = (Uri) section.imageUris.get(this.position);
        if (uri == null) {
            return;
        }
        NetworkWallpaperInfo wallpaper = new NetworkWallpaperInfo(uri);
        section.selectedWallpaper = wallpaper;
        // The wallpaper is stored on the section before the colour callback runs. The callback
        // gets the card's image view and is invoked at once.
        new ThumbnailColorCallback(section, wallpaper, this.holder.imageView).onSuc();
    }
}

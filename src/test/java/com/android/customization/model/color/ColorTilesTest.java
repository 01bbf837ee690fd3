/*
 * Covers how a palette colour tile binds to its inflated layout, and how colour lists page through
 * PageGridLayoutManager and PageSnapHelper. The paging test attaches a RecyclerView of 14 blank
 * items and lays it out at 600 by 400 px, so one 600 px page is on screen. It then checks where
 * flings and snap offsets land, before and after scrolling toward the end.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import theme.ThemeStyle;

@RunWith(RobolectricTestRunner.class)
public class ColorTilesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPaletteTileTintsEachSwatchWithItsColourAndHidesTheIcon() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        PaletteColorTile tile = new PaletteColorTile(new HashMap(), false, "preset", ThemeStyle.TONAL_SPOT, 0,
                new HourThresholdPredicate(colors, null));
        View view = LayoutInflater.from(context).inflate(tile.getLayoutResId(), null);
        tile.bindThumbnailTile(view);
        for (int i = 0; i < 4; i++) {
            ImageView swatch = view.findViewById(tile.mPreviewColorIds[i]);
            // Each swatch keeps its drawable's shape and takes its colour from an SRC_IN filter.
            assertEquals(new PorterDuffColorFilter(colors[i], PorterDuff.Mode.SRC_IN), swatch.getDrawable().getColorFilter());
        }
        // The view with id 2131362297 is hidden once the tile is bound.
        assertEquals(View.GONE, view.findViewById(2131362297).getVisibility());
        assertEquals(tile.getContentDescription(context), view.getContentDescription());
    }

    @Test
    public void aFastFlingMovesExactlyOnePageAndStopsAtTheEnds() {
        RecyclerView list = new RecyclerView(context);
        // The arguments 2 and 3 give six cells per page.
        PageGridLayoutManager pages = new PageGridLayoutManager(2, 3);
        list.setLayoutManager(pages);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 14;
            }
        });
        PageSnapHelper snap = new PageSnapHelper();
        snap.attachToRecyclerView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 400);

        // 14 items at six per page need ceil(14 / 6) = 3 pages.
        assertEquals(3, pages.getPageCount());
        // Only the six cells of the first page are laid out.
        assertEquals(6, list.getChildCount());
        // A forward fling of 1500 goes to position 6, the first item of page 1.
        assertEquals(6, snap.findTargetSnapPosition(pages, 1500, 0));
        // A backward fling from page 0 stays at position 0, the first end.
        assertEquals(0, snap.findTargetSnapPosition(pages, -1500, 0));
        // A slower fling of 900 gets -1, meaning no page target.
        assertEquals(-1, snap.findTargetSnapPosition(pages, 900, 0));
        // Item 7 is on page 1, whose left edge lies 600 px from the current scroll of 0.
        assertEquals(600, pages.getSnapOffset(7)[0]);

        list.scrollBy(1100, 0);
        // 1100 px lies between page 1 at 600 and page 2 at 1200, nearer to page 2, and index 2 is
        // reported.
        assertEquals(2, pages.findCurrentPageIndex());
        // Set by hand so that the next fling starts from the last page.
        pages.currentPage = 2;
        // A forward fling from the last page stays on it, since 12 is the first item of page 2.
        assertEquals(12, snap.findTargetSnapPosition(pages, 1500, 0));
        // Page 2 begins at 1200 px and the scroll is at 1100, which leaves 100 px.
        assertEquals(100, pages.getSnapOffset(12)[0]);
    }
}

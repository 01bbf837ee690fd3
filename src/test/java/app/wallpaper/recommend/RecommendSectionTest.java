/*
 * Builds the recommended-wallpaper section in a plain fragment activity, lays it out at 1000 px
 * wide, and checks its cards, their sizing and what a tap passes on. One tap is expected to reach
 * the section's own selection, the section controller, the success callback, and the two view
 * models for wallpaper colours and the applied flag.
 */
package app.wallpaper.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendSectionTest {
    @Test
    public void fourCardsTitleOnTheLastAndATapMakesTheWallpaperChosenAndItsColoursThePickers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WallpaperColorViewModel wallpaperColors = new WallpaperColorViewModel();
        ColorViewModel applied = new ColorViewModel();
        WallpaperSectionController controller = new WallpaperSectionController();
        // The fifth argument is null here, and the two view models and the controller are the
        // objects whose state is asserted.
        RecommendSection section = new RecommendSection(activity, activity, wallpaperColors, applied, null, controller);
        int[] loaded = {0};
        // Counts the calls so the test can check that the tap fires the callback exactly once.
        section.successCallback = () -> loaded[0]++;

        View view = section.createView(activity);
        // Exact width with unspecified height, so card height follows from the width, and layout
        // must run before any view holders exist.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
        RecyclerView cards = section.recyclerView;
        assertEquals(4, cards.getAdapter().getItemCount());
        CardViewHolder first = (CardViewHolder) cards.findViewHolderForAdapterPosition(0);
        CardViewHolder last = (CardViewHolder) cards.findViewHolderForAdapterPosition(3);
        assertEquals(View.GONE, first.titleView.getVisibility());
        // Only the last card shows its title.
        assertEquals(View.VISIBLE, last.titleView.getVisibility());
        // Four cards share the width less three spacings (12dp at mdpi), each as tall as the screen's ratio.
        assertEquals((1000 - 36) / 4, first.itemView.getLayoutParams().width);

        first.itemView.performClick();
        assertNotNull(section.selectedWallpaper);
        assertSame(section.selectedWallpaper, controller.recommendWallpaper);
        assertEquals(1, loaded[0]);
        assertEquals(0xFFD84A3B, ((WallpaperColorWrap) wallpaperColors.getLiveData().getValue()).colors[0]);
        // The applied flag is posted as TRUE, the same signal that makes the colour section
        // rebuild in ColorSectionTest.
        assertEquals(Boolean.TRUE, applied.getLiveData().getValue());
    }
}

/*
 * Builds the wallpaper colour section from a static current wallpaper colour set, then checks its
 * colour tiles, the tab it opens on, and its rebuild when the applied flag flips. The static
 * WallpaperColorWrap.current takes the place of a live wallpaper. It is cleared later so that the
 * section's own colorWrap field is what the rebuild reads.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.WallpaperColorViewModel;
import optionlist.OptionHolder;

@RunWith(RobolectricTestRunner.class)
public class ColorSectionTest {
    @Test
    public void theWallpaperPageHoldsItsColoursAndATappedBasicColourOpensOnItsTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Red and blue are the colours that yield the two tiles counted below.
        WallpaperColorWrap.current = new WallpaperColorWrap(Color.RED, -123456, Color.BLUE, 0);
        ColorViewModel colorViewModel = new ViewModelProvider(activity).get(ColorViewModel.class);
        WallpaperColorFragment section = new WallpaperColorFragment(activity,
                new ViewModelProvider(activity).get(WallpaperColorViewModel.class), colorViewModel, activity, null);
        section.createView(activity);
        assertEquals(2, section.wallpaperColors.size()); // the missing secondary colour gives no tile
        assertTrue(section.colorOptions.get(0) instanceof DefaultColorOption);
        // With the default option first and nothing picked, the page opens on tab 0.
        assertEquals(0, (int) new DefaultTabSupplier(section).get());

        OptionHolder basic = new OptionHolder(section, section.colorOptions);
        // Position 2 of the options is a basic colour, and picking it moves the opening tab to 1.
        section.onTileSelected(basic, section.colorOptions.get(2));
        assertEquals(1, (int) new DefaultTabSupplier(section).get());
        // The section's selected options are now the basic colours list.
        assertEquals(section.selectedOptions, section.colors);

        // A changed wallpaper colour marks an update and the pages are built again from the new colours.
        WallpaperColorWrap.current = null;
        section.colorWrap = new WallpaperColorWrap(Color.GREEN, Color.YELLOW, Color.CYAN, 0);
        // Posting TRUE on the shared view model starts the rebuild, and three colours now give
        // three tiles.
        colorViewModel.getLiveData().setValue(Boolean.TRUE);
        assertEquals(3, section.wallpaperColors.size());
    }
}

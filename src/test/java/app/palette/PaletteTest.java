/*
 * Tests ColorQuantizer over a ColorHistogram of raw ARGB pixels, plus AppLabelComparator's order
 * for the app drawer. The swatches helper runs the quantizer and renders each swatch as "hex rgb x
 * population" in the quantizer's own order, so expectations compare exact colours, counts and
 * order.
 */
package app.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.graphics.Color;

import apps.AppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Palette extraction (histogram, median cut) and the drawer's label order. */
@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    private static List<String> swatches(int... pixels) {
        List<String> out = new ArrayList<>();
        for (Object swatch : new ColorQuantizer(new ColorHistogram(pixels)).swatches) {
            Swatch s = (Swatch) swatch;
            // toHexString of an opaque colour gives eight digits with alpha ff; for example
            // rgb(30, 160, 30) becomes "ff1ea01e".
            out.add(Integer.toHexString(s.rgb) + "x" + s.population);
        }
        return out;
    }

    @Test
    public void fewColorsEachBecomeASwatchLessNearWhiteAndBlack() {
        int red = Color.rgb(200, 30, 30), green = Color.rgb(30, 160, 30);
        // Three reds and two greens give one swatch each with those counts, while white and black
        // are left out of the result entirely.
        assertEquals(Arrays.asList("ff1ea01ex2", "ffc81e1ex3"),
                swatches(red, green, red, Color.WHITE, green, Color.BLACK, red));
    }

    @Test
    public void manyColorsAreCutIntoAtMostSixteenBoxesKeepingEveryPixel() {
        int[] pixels = new int[40];
        for (int i = 0; i < 20; i++) {
            // Twenty reds 60 to 212 in steps of 8 interleave with twenty blues; the next line
            // overwrites the last blue with the red 212 before it. That leaves 39 distinct colours
            // and 40 pixels.
            pixels[2 * i] = Color.rgb(60 + i * 8, 20, 20);
            pixels[2 * i + 1] = Color.rgb(20, 20, 60 + i * 8);
        }
        pixels[39] = pixels[38];
        int population = 0;
        List<String> result = swatches(pixels);
        for (String s : result) {
            population += Integer.parseInt(s.substring(s.indexOf('x') + 1));
            // Parsed as a long and then cast, because eight hex digits starting with ff exceed
            // Integer.parseInt's positive range.
            int color = (int) Long.parseLong(s.substring(0, s.indexOf('x')), 16);
            // Box means stay inside the input's bounds: green 20, red and blue 20..212.
            assertEquals(20, Color.green(color));
            assertTrue(Color.red(color) <= 212 && Color.blue(color) <= 212);
        }
        assertTrue(result.size() > 1 && result.size() <= 16);
        // Populations must sum to 40, so the duplicated red counts twice and no pixel is lost in
        // the cut.
        assertEquals(40, population);
    }

    /**
     * The first half feeds reds 100 to 115 plus one at 250, and expects the 250 alone as
     * "fffa3232x1". The second half shows 0xE0112233 and 0xFF112233 merging into "ff112233x2", and
     * 0xF0AABBCC printed with alpha ff, so alpha is not kept in swatches.
     */
    @Test
    public void aColorAtTheTopOfItsBoxIsCutOffAndAlphaVariantsCountAsOne() {
        // Sixteen dark reds and one bright: the bright one, last in its box, becomes a box of its own.
        int[] pixels = new int[17];
        for (int i = 0; i < 16; i++) {
            pixels[i] = Color.rgb(100 + i, 50, 50);
        }
        pixels[16] = Color.rgb(250, 50, 50);
        assertTrue(swatches(pixels).contains("fffa3232x1"));
        // Alpha 0xE0 and 0xFF of one color are one color, though another sorts between them.
        assertEquals(Arrays.asList("ff112233x2", "ffaabbccx1"),
                swatches(0xE0112233, 0xF0AABBCC, 0xFF112233));
    }

    @Test
    public void theDrawerPutsPinnedAppsFirstThenSortsLabelsWithChineseAsPinyin() {
        List<AppEntry> apps = new ArrayList<>(Arrays.asList(
                new AppEntry(false, new ComponentName("p", "Camera"), "Camera"),
                new AppEntry(false, new ComponentName("p", "b"), "北京"),
                new AppEntry(true, new ComponentName("p", "Zoo"), "Zoo"),
                new AppEntry(false, new ComponentName("p", "a2"), " Apple "),
                new AppEntry(false, new ComponentName("p", "a1"), "Apple")));
        // Expected order: the pinned Zoo first. Next come "Apple" and " Apple ", which tie, so a1
        // precedes a2. Then 北京 sorts by its pinyin, beijing, ahead of Camera.
        apps.sort(new AppLabelComparator(1));
        List<String> order = new ArrayList<>();
        for (AppEntry app : apps) {
            order.add(app.componentName.getClassName());
        }
        // Equal labels fall back to the component name.
        assertEquals(Arrays.asList("Zoo", "a1", "a2", "b", "Camera"), order);
    }
}

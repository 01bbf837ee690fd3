/*
 * Robolectric tests of ColorSampler: the edge checks isUniform and isMonotonic on hand-filled
 * checkpoints, and addSample's effect on checkpoints, the two stored colors and the corner
 * coverage arrays, checked with worked numbers.
 */
package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The icon-shape sampler: checkpoints, colors, corner coverage and the edge rules. */
@RunWith(RobolectricTestRunner.class)
public class ColorSamplerTest {
    /**
     * Copies the given values into the leading checkpoint slots of a fresh sampler; slots beyond
     * them keep what the constructor left.
     */
    private static ColorSampler withCheckpoints(int size, int... values) {
        ColorSampler sampler = new ColorSampler(size);
        System.arraycopy(values, 0, sampler.checkpoints, 0, values.length);
        return sampler;
    }

    @Test
    public void edgesAreUniformWithinASizeThirtySecondApart() {
        // For size 64 the allowed spread is 64 / 32 = 2: values from 10 to 12 pass, while a 13
        // among 10s is 3 away and fails.
        assertTrue(ColorSampler.isUniform(withCheckpoints(64, 10, 11, 12, 12, 11, 10, 10, 11, 12)));
        assertFalse(ColorSampler.isUniform(withCheckpoints(64, 10, 10, 10, 13, 10, 10, 10, 10, 10)));
    }

    @Test
    public void edgesAreMonotonicWhenBothEndsMoveTowardTheMiddle() {
        // With true, values must close toward the middle: 60 down to 20 and back up passes, but 62
        // after 60 moves away and fails.
        assertTrue(ColorSampler.isMonotonic(withCheckpoints(64, 60, 50, 40, 30, 20, 30, 40, 50, 60), true));
        assertFalse(ColorSampler.isMonotonic(withCheckpoints(64, 60, 62, 40, 30, 20, 30, 40, 50, 60), true));
        // With false, values must grow toward the middle: 4 up to 44 and back down to 4 passes.
        assertTrue(ColorSampler.isMonotonic(withCheckpoints(64, 4, 14, 24, 34, 44, 34, 24, 14, 4), false));
        // Away from the middle, touching the previous bound fails.
        assertFalse(ColorSampler.isMonotonic(withCheckpoints(64, 4, 4, 24, 34, 44, 34, 24, 14, 4), false));
    }

    @Test
    public void samplesFillCheckpointsColorsAndCornerCoverage() {
        ColorSampler sampler = new ColorSampler(20);
        // A sampler of size 20 fed three samples: half-alpha red, opaque green at the corner, and
        // 0xf0-alpha white on the centre column.
        sampler.addSample(0x80ff0000, 4, 7, false);
        sampler.addSample(0xff00ff00, 0, 0, false);
        sampler.addSample(0xf0ffffff, 10, 3, false);

        assertEquals(7, sampler.checkpoints[1]);
        // The two stored colors come out as different samples: the fully opaque green for
        // maxAlphaColor, the 0xf0-alpha white for opaqueColor.
        assertEquals(0xff00ff00, sampler.maxAlphaColor);
        assertEquals(0xf0ffffff, sampler.opaqueColor);
        // The corner point lies outside the circle but inside the square's edge radius.
        float[] circle = (float[]) sampler.topLeft.values;
        // Worked value: 20 * 176 / 192 / 2 is about 9.167, and divided by sqrt(200) of about
        // 14.142 it gives about 0.648.
        assertEquals(20 * 176f / 192 / 2 / (float) Math.sqrt(200), circle[0], 1e-5);
        // Worked value: 20 * 152 / 192 / 2 is about 7.917, and divided by 10 it gives about 0.792.
        assertEquals(20 * 152f / 192 / 2 / 10, ((float[]) sampler.topRight.values)[0], 1e-5);
        // A sample on the centre column marks every corner with 1.8.
        assertEquals(1.8f, circle[10], 0f);
    }
}

/*
 * Keeps the lowest coverage ratio recorded at each scan position, starting every position at 1.
 */
package app.graphics;

import java.util.Arrays;

/**
 * One corner shape's coverage along the scan axis of a ColorSampler: for each position, the lowest
 * ratio recorded there (1 while the shape covers every sample; below 1 where a sample lies outside).
 */
public final class CornerCoverage {
    public final Object values;

    public CornerCoverage(int size) {
        float[] coverage = new float[size];
        Arrays.fill(coverage, 1.0f);
        this.values = coverage;
    }

    public void record(float ratio, int position) {
        float[] coverage = (float[]) values;
        // Keeps the minimum: recording 0.6 and then 0.8 at one position leaves 0.6. A position
        // outside 0 to size - 1 throws.
        coverage[position] = Math.min(coverage[position], ratio);
    }
}

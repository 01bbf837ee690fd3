/*
 * Gathers samples over a square of side size. It keeps the strongest-alpha colour and the last
 * near-opaque colour, and at nine evenly spaced scan positions it stores the coordinate on the
 * other axis. It also passes each sample's offset from the centre to four CornerCoverage trackers.
 * isUniform and isMonotonic then read those nine checkpoints; slots that no sample reached stay 0.
 */
package app.graphics;

import android.graphics.Color;

public final class ColorSampler {
    public final CornerCoverage bottomLeft;
    public final CornerCoverage bottomRight;
    /**
     * Entry i is written when the scan position equals size*(i+1)/10, which for size 100 gives
     * positions 10, 20 … 90; a later sample at the same position overwrites the entry.
     */
    public final int[] checkpoints;
    /**
     * Replaced only on strictly higher alpha, so among equal alphas the first sample is kept;
     * opaqueColor instead keeps the last sample whose alpha is 240 or more.
     */
    public int maxAlphaColor;
    public int opaqueColor;
    public final int size;
    public final CornerCoverage topLeft;
    public final CornerCoverage topRight;

    public ColorSampler(int size) {
        this.maxAlphaColor = 0;
        this.opaqueColor = 0;
        this.size = size;
        this.topLeft = new CornerCoverage(size);
        this.topRight = new CornerCoverage(size);
        this.bottomRight = new CornerCoverage(size);
        this.bottomLeft = new CornerCoverage(size);
        this.checkpoints = new int[9];
        // Passes for a length of 9; an odd count gives isMonotonic's inward walk a single shared
        // middle entry at index length/2.
        if (9 % 2 != 1) {
            throw new IllegalStateException("Checkpointresults must have odd size");
        }
    }

    public static boolean isUniform(ColorSampler colorSampler) {
        // Tolerance is size/32 but at least 1 (size 64 allows 2, size 20 allows 1); any
        // neighbouring pair further apart than that fails.
        int max = Math.max(1, colorSampler.size / 32);
        boolean uniform = true;
        int previous = 0;
        for (int index = 0;
                index < colorSampler.checkpoints.length;
                index++) {
            int checkpoint = colorSampler.checkpoints[index];
            if (index == 0) {
                previous = checkpoint;
            }
            if (Math.abs(checkpoint - previous) > max) {
                uniform = false;
            }
            previous = checkpoint;
        }
        return uniform;
    }

    public static boolean isMonotonic(ColorSampler colorSampler, boolean descending) {
        int[] checkpoints;
        int max = Math.max(1, colorSampler.size / 32);
        // Bounds start at size when descending and at 0 otherwise. The walk checks index and its
        // mirror 8-index together, and each side must move strictly toward the middle; only the
        // middle entry may equal its neighbours.
        int lastBound = descending ? colorSampler.size : 0;
        int firstBound = descending ? colorSampler.size : 0;
        int index = 0;
        boolean monotonic = true;
        while (true) {
            checkpoints = colorSampler.checkpoints;
            if (index >= (checkpoints.length / 2) + 1) {
                return monotonic;
            }
            int mirrorIndex = (checkpoints.length - 1) - index;
            if ((descending && (checkpoints[index] > firstBound || checkpoints[mirrorIndex] > lastBound))
                    || (!descending && (checkpoints[index] < firstBound || checkpoints[mirrorIndex] < lastBound))
                    || (index != checkpoints.length / 2
                            && (colorSampler.checkpoints[index] == firstBound
                                    || colorSampler.checkpoints[mirrorIndex] == lastBound))) {
                break;
            }
            firstBound = colorSampler.checkpoints[index];
            lastBound = colorSampler.checkpoints[mirrorIndex];
            // The allowed gap between the two sides is (9 - index) * max, which narrows inward;
            // size 64 gives 18 at index 0 and 12 at index 3.
            if (Math.abs(firstBound - lastBound) > (colorSampler.checkpoints.length - index) * max) {
                break;
            }
            index++;
        }
        monotonic = false;
        return monotonic;
    }

    // Records one sample: tracks the strongest alpha, fills the checkpoints along the scan axis
    // and updates how well each corner shape covers the sampled point.
    public final void addSample(int color, int x, int y, boolean vertical) {
        if (Color.alpha(this.maxAlphaColor) < Color.alpha(color)) {
            this.maxAlphaColor = color;
        }
        if (Color.alpha(color) >= 240) {
            this.opaqueColor = color;
        }
        float sizeF = this.size;
        // For size 192 these give edgeRadius 76, innerRadius 64, outerRadius 88 and center 96.
        float edgeRadius = (sizeF * 152.0f) / 192.0f / 2.0f;
        float innerRadius = (sizeF * 128.0f) / 192.0f / 2.0f;
        float outerRadius = (sizeF * 176.0f) / 192.0f / 2.0f;
        float center = sizeF / 2.0f;
        float dx = Math.abs(center - x);
        float dy = Math.abs(center - y);
        int position = vertical ? y : x;
        int value = vertical ? x : y;
        int[] checkpoints = this.checkpoints;
        int length = checkpoints.length + 1;
        for (int index = 0;
                index < checkpoints.length;
                index++) {
            if (position == (this.size * (index + 1)) / length) {
                checkpoints[index] = value;
            }
        }
        CornerCoverage circle = this.topLeft;
        CornerCoverage square = this.topRight;
        CornerCoverage tallRect = this.bottomRight;
        CornerCoverage wideRect = this.bottomLeft;
        // dx or dy is 0 only when x or y equals size/2, which is possible only for an even size;
        // then each tracker's values entry at position is set to 1.8f instead.
        if (!(dx <= 0.0f) && !(dy <= 0.0f)) {
            // Each ratio is 1 inside its shape and below 1 outside; with size 192, a sample at (0,
            // 0) has dx = dy = 96 and gets about 0.65 for the circle and 0.79 for the square.
            float circleRatio = Math.min(1.0f, outerRadius / ((float) Math.sqrt((dy * dy) + (dx * dx))));
            float squareRatio = Math.min(1.0f, Math.min(edgeRadius / dy, edgeRadius / dx));
            float tallRatio = Math.min(1.0f, Math.min(innerRadius / dx, outerRadius / dy));
            float wideRatio = Math.min(1.0f, Math.min(outerRadius / dx, innerRadius / dy));
            circle.record(circleRatio, position);
            square.record(squareRatio, position);
            tallRect.record(tallRatio, position);
            wideRect.record(wideRatio, position);
        } else {
            ((float[]) circle.values)[position] = 1.8f;
            ((float[]) square.values)[position] = 1.8f;
            ((float[]) tallRect.values)[position] = 1.8f;
            ((float[]) wideRect.values)[position] = 1.8f;
        }
    }
}

/*
 * Reduces a ColorHistogram to at most 16 swatches by median cut. Colors with HSL lightness at or
 * beyond 0.05 or 0.95 are dropped first. If more than 16 remain, ColorBox ranges over the shared
 * colors array are split, largest volume first, and each box is averaged into a Swatch; otherwise
 * each remaining color becomes its own swatch. Boxes sort their slice of colors in place, relying
 * on reorderColors to move the split channel into the high byte before sorting and back
 * afterwards.
 */
package app.palette;

import android.graphics.Color;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.PriorityQueue;

public final class ColorQuantizer {
    public static final AppLabelComparator populationComparator = new AppLabelComparator(0);
    /**
     * Scratch buffer reused for each color's HSL conversion; its contents are overwritten on every
     * iteration.
     */
    public final float[] hsl = new float[3];

    public final SparseIntArray colorCounts;
    public final int[] colors;
    public final ArrayList swatches;

    public ColorQuantizer(ColorHistogram histogram) {
        int distinctColorCount = histogram.distinctCount;

        this.colorCounts = new SparseIntArray(distinctColorCount);

        for (int i = 0; i < histogram.colors.length; i++) {
            this.colorCounts.append(histogram.colors[i], histogram.counts[i]);
        }

        // Sized for all colors, but only the first validColorIndex entries are filled, and boxes
        // only index that prefix.
        this.colors = new int[distinctColorCount];
        int validColorIndex = 0;

        for (int color : histogram.colors) {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            float[] hslValues = hsl;
            common.ListUtils.rgbToHsl(r, g, b, hslValues);

            // Skip colors that are almost white or almost black.
            float lightnessValue = hslValues[2];
            if (!(lightnessValue >= 0.95F || lightnessValue <= 0.05F)) {
                this.colors[validColorIndex++] = color;
            }
        }

        if (validColorIndex > 16) {
            PriorityQueue<ColorBox> priorityQueue =
                    new PriorityQueue<>(16, populationComparator);
            priorityQueue.offer(new ColorBox(this, 0, validColorIndex - 1));

            // Keep splitting boxes until there are 16 of them or none can be split.
            while (priorityQueue.size() < 16) {
                ColorBox vbox = priorityQueue.poll();
                if (vbox == null || vbox.upperIndex - vbox.lowerIndex + 1 <= 1) {
                    break;
                }

                boolean isSingleColor = (vbox.upperIndex - vbox.lowerIndex + 1 <= 1);
                if (!isSingleColor) {
                    int redRange = vbox.maxRed - vbox.minRed;
                    int greenRange = vbox.maxGreen - vbox.minGreen;
                    int blueRange = vbox.maxBlue - vbox.minBlue;
                    int axis;

                    // The widest channel range picks the axis, with red winning ties and then
                    // green: ranges 40, 80 and 80 choose green.
                    axis = (redRange >= greenRange && redRange >= blueRange) ? -3
                            : (greenRange >= redRange && greenRange >= blueRange) ? -2
                            : -1;

                    ColorQuantizer quantizer = vbox.quantizer;
                    int lowBound = vbox.lowerIndex;
                    int highBound = vbox.upperIndex;
                    // The first reorder makes the chosen channel the most significant byte, so the
                    // sort below orders by it. The second call swaps the channels back, since each
                    // swap undoes itself. On the blue axis, for example, 0xFF102030 becomes
                    // 0xFF302010.
                    reorderColors(quantizer, axis, lowBound, highBound);

                    int endIndex = highBound + 1;
                    int[] quantizedColors = quantizer.colors;
                    Arrays.sort(quantizedColors, lowBound, endIndex);

                    reorderColors(quantizer, axis, lowBound, highBound);

                    int splitValue;

                    if (axis == -3) {
                        splitValue = (vbox.minRed + vbox.maxRed) / 2;
                    } else if (axis == -2) {
                        splitValue = (vbox.minGreen + vbox.maxGreen) / 2;
                    } else {
                        splitValue = (vbox.minBlue + vbox.maxBlue) / 2;
                    }

                    // splitIndex is the first color at or above the midpoint, or strictly above it
                    // on the blue axis; if no color qualifies it stays at lowBound.
                    int splitIndex = lowBound;
                    for (int i = lowBound; i <= highBound; ++i) {
                        int color = quantizedColors[i];
                        if (!(axis == -3)) {
                            if (!(axis == -2)) {
                                if (axis == -1 && Color.blue(color) > splitValue) {
                                    splitIndex = i;
                                    break;
                                }
                            } else if (Color.green(color) >= splitValue) {
                                splitIndex = i;
                                break;
                            }
                        } else if (Color.red(color) >= splitValue) {
                            splitIndex = i;
                            break;
                        }
                    }

                    // A split on the last color would leave the second box empty and the first unchanged.
                    splitIndex = Math.min(splitIndex, highBound - 1);
                    // Example: in a box over indices 4 to 9 whose first qualifying color is at 9,
                    // the split is clamped to 8, giving boxes 4 to 8 and 9 to 9.
                    int secondBoxLowerIndex = splitIndex + 1;
                    int secondBoxUpperIndex = vbox.upperIndex;
                    ColorBox secondVbox = new ColorBox(quantizer, secondBoxLowerIndex, secondBoxUpperIndex);

                    vbox.upperIndex = splitIndex;
                    // upperIndex shrinks and fitBounds runs before the box is offered again,
                    // because PriorityQueue places an element only when it is inserted.
                    vbox.fitBounds();

                    priorityQueue.offer(secondVbox);
                    priorityQueue.offer(vbox);
                } else {
                    throw new IllegalStateException("Can not split a box with only 1 color");
                }
            }

            int colorsCount = priorityQueue.size();
            ArrayList swatches = new ArrayList<Swatch>(colorsCount);

            // PriorityQueue iteration does not follow priority order, so the swatch list is not
            // ordered by box volume.
            for (ColorBox vbox : priorityQueue) {
                int r;
                int population = 0;
                int rSum = 0, gSum = 0, bSum = 0;

                int i = vbox.lowerIndex;
                while (i <= vbox.upperIndex) {
                    ColorQuantizer c = vbox.quantizer;
                    int color = c.colors[i];
                    int colorPopulation = c.colorCounts.get(color);
                    population += colorPopulation;
                    rSum += Color.red(color) * colorPopulation;
                    gSum += Color.green(color) * colorPopulation;
                    bSum += Color.blue(color) * colorPopulation;
                    i += 1;
                }

                // Each channel is a population-weighted mean: reds of 100 and 200 with counts 3
                // and 1 give 500 / 4 = 125.
                float fPopulation = population;
                r = Math.round(rSum / fPopulation);
                int g1 = Math.round(gSum / fPopulation);
                int b1 = Math.round(bSum / fPopulation);

                Swatch swatch = new Swatch(r, g1, b1, population);
                float[] hsl = swatch.getHsl();

                // Averaging can produce a color near white or black even from kept colors, so the
                // lightness check is repeated on the swatch.
                if (!(hsl[2] >= 0.95F)) {
                    if (!(hsl[2] <= 0.05F)) {
                        swatches.add(swatch);
                    }
                }
            }

            this.swatches = swatches;
        } else {
            this.swatches = new ArrayList();
            int i = 0;
            while (i < validColorIndex) {
                int color = this.colors[i];
                int cnt = this.colorCounts.get(color);
                // With 16 or fewer kept colors, each one becomes a swatch with its own pixel count
                // and no averaging.
                this.swatches.add(new Swatch(color, cnt));
                ++i;
            }
        }
    }

    public static void reorderColors(ColorQuantizer quantizer, int axis, int lowBound, int highBound) {
        int[] colors;

        switch (axis) {
            case -1:
                colors = quantizer.colors;

                int i;
                for (i = lowBound; i <= highBound; ++i) {
                    int rgb = colors[i];
                    // Blue axis: red and blue are swapped, which moves blue into the high byte.
                    colors[i] = Color.rgb(rgb & 255, rgb >> 8 & 255, rgb >> 16 & 255);
                }
                break;
            case -3:
                // Red is already the high byte, so nothing moves.
                break;
            case -2:
                colors = quantizer.colors;

                int j = lowBound;
                while (j <= highBound) {
                    int rgb = colors[j];
                    // Green axis: red and green are swapped, which puts green in the high byte;
                    // this case then falls into the empty default.
                    colors[j] = Color.rgb(rgb >> 8 & 255, rgb >> 16 & 255, rgb & 255);
                    j += 1;
                }
            default:
        }
    }
}

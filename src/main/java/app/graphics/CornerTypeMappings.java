/*
 * Maps each corner type ordinal to a segment code; all four corner tables are one shared array, so
 * index 0 gives 1 for every corner.
 */
package app.graphics;

/**
 * Corner type ordinal to the segment RoundedCornerShape draws: 1 cubic (smooth), 2 quarter arc
 * (round), 3 straight cut, 0 none (square). One table per corner, as the shape reads them.
 */
public final class CornerTypeMappings {
    private static final int[] TYPES = {1, 2, 3, 0};
    public static final int[] topLeftTypes = TYPES;
    public static final int[] bottomLeftTypes = TYPES;
    public static final int[] bottomRightTypes = TYPES;
    public static final int[] topRightTypes = TYPES;

    private CornerTypeMappings() {
    }
}

/*
 * Immutable value of four int colours, one per corner, compared and hashed field by field so that
 * equal corner sets match in hashed collections.
 */
package app.graphics;

public final class CornerColors {
    public final int bottomLeft;
    public final int bottomRight;
    public final int topLeft;
    public final int topRight;

    /**
     * Parameters come in topLeft, bottomLeft, topRight, bottomRight order, not the field
     * declaration order; hashCode and toString follow this parameter order.
     */
    public CornerColors(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
    }

    /**
     * Gives every corner one colour, so new CornerColors(c) equals new CornerColors(c, c, c, c).
     */
    public CornerColors(int color) {
        this(color, color, color, color);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerColors)) {
            return false;
        }
        CornerColors cornerColors = (CornerColors) obj;
        return this.topLeft == cornerColors.topLeft
                && this.bottomLeft == cornerColors.bottomLeft
                && this.topRight == cornerColors.topRight
                && this.bottomRight == cornerColors.bottomRight;
    }

    @Override
    public final int hashCode() {
        // Folds the corners in constructor order with multiplier 31, so objects that are equal
        // also hash equally.
        return (((((this.topLeft * 31) + this.bottomLeft) * 31) + this.topRight) * 31)
                + this.bottomRight;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CornerColors(topLeft=");
        sb.append(this.topLeft);
        sb.append(", bottomLeft=");
        sb.append(this.bottomLeft);
        sb.append(", topRight=");
        sb.append(this.topRight);
        sb.append(", mBottomRight=");
        return sb.append(this.bottomRight).append(")").toString();
    }
}

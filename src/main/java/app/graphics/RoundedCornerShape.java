/*
 * Describes a square outline whose four corners are each given by a SuperellipsePath's size and
 * type. getPath draws the outline in a 100 by 100 box, and asPathString serialises the four
 * corners through CornerFormat into one string. The constructor puts one corner object into three
 * slots, so only bottomRight can differ.
 */
package app.graphics;

import android.graphics.Path;
import android.graphics.RectF;

import app.enums.EnumOrdinals;
import app.util.CornerFormat;

public final class RoundedCornerShape implements PathShape {
    public static final AssetCacheImpl formatter = new AssetCacheImpl();
    public final SuperellipsePath bottomLeft;
    public final SuperellipsePath bottomRight;
    public final SuperellipsePath topLeft;
    public final SuperellipsePath topRight;

    public RoundedCornerShape(SuperellipsePath corner, SuperellipsePath lastCorner, int flags) {
        // Flag bit value 8 makes all four corners the same object; without it, bottomRight comes
        // from lastCorner.
        SuperellipsePath bottomRightCorner = lastCorner;
        if ((flags & 8) != 0) {
            bottomRightCorner = corner;
        }
        this.topLeft = corner;
        this.bottomLeft = corner;
        this.topRight = corner;
        this.bottomRight = bottomRightCorner;
    }

    @Override
    public final String asPathString() {
        formatter.getClass();
        // Corners go inside SHAPE:{…}:{…}:{…}:{…} in topLeft, bottomLeft, topRight, bottomRight
        // order.
        return "SHAPE:{" + CornerFormat.format(this.topLeft) + "}:{" + CornerFormat.format(this.bottomLeft) + "}:{" + CornerFormat.format(this.topRight) + "}:{" + CornerFormat.format(this.bottomRight) + "}";
    }

    @Override
    public final Path getPath() {
        Path path = new Path();
        path.reset();
        float topLeftSize = this.topLeft.size * 1.0f;
        float bottomLeftSize = this.bottomLeft.size * 1.0f;
        float topRightSize = this.topRight.size * 1.0f;
        float bottomRightSize = 1.0f * this.bottomRight.size;
        // With y growing downward, the outline runs clockwise from (0, topLeftSize): topLeft is
        // drawn at (0, 0), bottomLeft at (100, 0), bottomRight at (100, 100) and topRight at (0,
        // 100).
        path.moveTo(0.0f, topLeftSize);
        int topLeftType = CornerTypeMappings.topLeftTypes[EnumOrdinals.ordinalOf(this.topLeft.type)];
        // Type 1 is a cubic whose control points sit 0.2 of the size from the corner (size 20
        // curves from (0, 20) via (0, 4) and (4, 0) to (20, 0)). Type 2 is a quarter arc of radius
        // size, and type 3 a straight chamfer. Any other value adds nothing, so the next lineTo
        // runs straight from the current point.
        if (topLeftType == 1) {
            float control = topLeftSize * 0.2f;
            path.cubicTo(0.0f, control, control, 0.0f, topLeftSize, 0.0f);
        } else if (topLeftType == 2) {
            float diameter = topLeftSize * 2.0f;
            // arcTo with forceMoveTo false joins the arc to the current point with a line;
            // starting at -180 and sweeping 90 goes from (0, size) to (size, 0).
            path.arcTo(new RectF(0.0f, 0.0f, diameter, diameter), -180.0f, 90.0f, false);
        } else if (topLeftType == 3) {
            path.lineTo(topLeftSize, 0.0f);
        }
        path.lineTo(100.0f - bottomLeftSize, 0.0f);
        int bottomLeftType = CornerTypeMappings.bottomLeftTypes[EnumOrdinals.ordinalOf(this.bottomLeft.type)];
        if (bottomLeftType == 1) {
            float control = bottomLeftSize * 0.2f;
            path.cubicTo(100.0f - control, 0.0f, 100.0f, control, 100.0f, bottomLeftSize);
        } else if (bottomLeftType == 2) {
            float diameter = 2 * bottomLeftSize;
            path.arcTo(new RectF(100.0f - diameter, 0.0f, 100.0f, diameter), -90.0f, 90.0f, false);
        } else if (bottomLeftType == 3) {
            path.lineTo(100.0f, bottomLeftSize);
        }
        float cornerStart = 100.0f - bottomRightSize;
        path.lineTo(100.0f, cornerStart);
        int bottomRightType = CornerTypeMappings.bottomRightTypes[EnumOrdinals.ordinalOf(this.bottomRight.type)];
        if (bottomRightType == 1) {
            float control = 100.0f - (bottomRightSize * 0.2f);
            path.cubicTo(100.0f, control, control, 100.0f, cornerStart, 100.0f);
        } else if (bottomRightType == 2) {
            float arcStart = 100.0f - (bottomRightSize * 2);
            path.arcTo(new RectF(arcStart, arcStart, 100.0f, 100.0f), 0.0f, 90.0f, false);
        } else if (bottomRightType == 3) {
            path.lineTo(cornerStart, 100.0f);
        }
        path.lineTo(topRightSize, 100.0f);
        int topRightType = CornerTypeMappings.topRightTypes[EnumOrdinals.ordinalOf(this.topRight.type)];
        if (topRightType == 1) {
            float control = topRightSize * 0.2f;
            path.cubicTo(control, 100.0f, 0.0f, 100.0f - control, 0.0f, 100.0f - topRightSize);
        } else if (topRightType == 2) {
            float diameter = topRightSize * 2.0f;
            path.arcTo(new RectF(0.0f, 100.0f - diameter, diameter, 100.0f), 90.0f, 90.0f, false);
        } else if (topRightType == 3) {
            path.lineTo(0.0f, 100.0f - topRightSize);
        }
        path.close();
        return path;
    }

    @Override
    public final String toString() {
        return "";
    }
}

/*
 * Holds one corner's size and type code as final fields, read by the shape that draws it.
 */
package app.graphics;

/** One corner of a RoundedCornerShape: its size in the 0-100 square and its type (CornerTypeMappings). */
public final class SuperellipsePath {
    public final int size;
    public final int type;

    public SuperellipsePath(int size, int type) {
        this.size = size;
        this.type = type;
    }
}

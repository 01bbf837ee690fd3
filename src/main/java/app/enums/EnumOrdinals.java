/*
 * Converts between stored values, which start at 1, and ordinals.
 */
package app.enums;

/** Enum constants stored as ordinal + 1 (0 means none): the ordinal back, and all stored values. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinalOf(int type) {
        // A stored 0 means no value and is refused; ordinalOf(3) gives 2.
        if (type == 0) {
            throw new NullPointerException("corner type");
        }
        return type - 1;
    }

    /** The stored values of an enum of count constants: 1 to count. */
    public static int[] values(int count) {
        // values(3) gives {1, 2, 3}; a count of 0 gives an empty array.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

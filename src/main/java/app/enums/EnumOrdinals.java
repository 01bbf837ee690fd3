package app.enums;

/** Corner types are stored as ordinal + 1 (0 means none); this gives the ordinal back. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinalOf(int type) {
        if (type == 0) {
            throw new NullPointerException("corner type");
        }
        return type - 1;
    }
}

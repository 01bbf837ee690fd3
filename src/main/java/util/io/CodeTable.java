package util.io;

/**
 * table holds a CodeTable[256], a byte[] or null, depending on the constructor.
 */
public final class CodeTable {
    public final Object table;
    public final int pattern;
    public final int length;

    public CodeTable() {
        this.table = new CodeTable[256];
        this.pattern = 0;
        this.length = 0;
    }

    public CodeTable(byte[] data, int pattern, int length) {
        this.table = data;
        this.pattern = pattern;
        this.length = length;
    }

    public CodeTable(int pattern, int bits) {
        this.table = null;
        this.pattern = pattern;
        // Only the low three bits count; zero means a full byte
        int v = bits & 7;
        // Example: bits 11 gives 3, and bits 16 gives 8.
        this.length = v == 0 ? 8 : v;
    }
}

package util.io;

public final class Dimensions {
    public final int[] size;

    /**
     * Type 1 gives a single zero; any other type gives 360 by 640.
     */
    public Dimensions(int type) {
        if (type != 1) {
            this.size = new int[]{360, 640};
        } else {
            this.size = new int[1];
        }
    }
}

package rotation;

/**
 * Stand-in for the video composer library's rotation: types 1 to 4 for
 * 0, 90, 180 and 270 degrees.
 */
public final class Rotation {
    private Rotation() {
    }

    public static int degrees(int type) {
        return (type - 1) * 90;
    }
}

/*
 * One static join helper.
 */
package androidx.constraintlayout.core.motion;

/** The app's string helper. */
public final class a_2 {
    private a_2() {
    }

    /** message + value. */
    public static String n(Object value, String message) {
        // The message comes first: n(5, "x=") gives "x=5".
        return message + value;
    }
}

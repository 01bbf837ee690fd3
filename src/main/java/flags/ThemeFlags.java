/*
 * A single static switch on a class that cannot be instantiated; it reads false until some code
 * sets it.
 */
package flags;

/** Store-wide switches that the store dialogs read. */
public final class ThemeFlags {
    public static boolean enabled;

    private ThemeFlags() {
    }
}

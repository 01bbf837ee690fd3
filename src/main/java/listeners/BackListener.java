/*
 * A single-method interface, so a lambda can receive the message string.
 */
package listeners;

/** Told that a background step is back, with its message (empty when it has none). */
public interface BackListener {
    void back(String message);
}

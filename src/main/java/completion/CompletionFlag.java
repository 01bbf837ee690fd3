/*
 * A bare mutable flag that starts false until a caller sets completed.
 */
package completion;

/** Marks a posted step as run: v_2 kind 21 sets it on the main thread. */
public final class CompletionFlag {
    public boolean completed;
}

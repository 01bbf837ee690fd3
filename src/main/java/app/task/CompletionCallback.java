/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package app.task;

public interface CompletionCallback {
    void onComplete();
}

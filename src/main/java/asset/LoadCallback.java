/*
 * A callback with one method, so a lambda can implement it.
 */
package asset;

/** Told when an image has loaded into its view. */
public interface LoadCallback {
    void onSuc();
}

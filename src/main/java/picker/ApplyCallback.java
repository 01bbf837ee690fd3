/*
 * Receives the outcome of applying one customisation: success or failure.
 */
package picker;

/** Told whether applying a customisation worked. */
public interface ApplyCallback {
    void onSuccess();

    void onFailure();
}

/*
 * Has one no-argument method, so a lambda can serve as the callback.
 */
package util;

/** Told when something the page waits for has loaded. */
public interface SuccessCallback {
    void onSuc();
}

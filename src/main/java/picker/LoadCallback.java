/*
 * Receives the loaded tiles as a raw List, or the error instead.
 */
package picker;

import java.util.List;

/** Told the tiles a provider loaded, or that none came. */
public interface LoadCallback {
    void onLoaded(List tiles);

    void onError(Throwable error);
}

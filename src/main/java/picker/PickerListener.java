/*
 * Receives fetched options as a raw List, or the error that ended the fetch.
 */
package picker;

import java.util.List;

/** Told the options a picker fetched, or why none came (the options-fetched listener). */
public interface PickerListener {
    void onOptionsLoaded(List options);

    void onError(Throwable error);
}

/*
 * Keeps the shown value in a plain field for direct reads and pushes it through LiveData to
 * observers.
 */
package picker;

import androidx.lifecycle.MutableLiveData;

/**
 * What a wallpaper preview shows (current) and in which colours (colorMode: 2 dark text on a
 * light wallpaper, 3 light text); the preview observes state and redraws on each update.
 */
public final class PreviewState {
    public int current;
    public int colorMode = 3;
    public final MutableLiveData<Integer> state = new MutableLiveData<>();

    public void update(int current) {
        this.current = current;
        // LiveData's setValue must be called on the main thread, so update must be called there
        // too.
        this.state.setValue(current);
    }
}

/*
 * Holds one view in a final field for the loading loop to rotate and show.
 */
package loading;

import android.view.View;

/** The progress view a loading loop spins. */
public final class LoadingHolder {
    public final View progressView;

    public LoadingHolder(View progressView) {
        this.progressView = progressView;
    }
}

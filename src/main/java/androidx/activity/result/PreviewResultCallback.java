/*
 * One callback method; the rendered result arrives as a Bundle.
 */
package androidx.activity.result;

import android.os.Bundle;

/** The app's own callback: told the result of a preview render. */
public interface PreviewResultCallback {
    void onPreviewRendered(Bundle result);
}

package androidx.activity.result;

import android.os.Bundle;

/** The app's own callback kept under a shrunk name: told the result of a preview render. */
public interface b_2 {
    void a(Bundle result);
}

/*
 * Tracks in the resumed flag whether the activity is between onResume and onPause.
 */
package com.android.wallpaper.picker;

import androidx.appcompat.app.AppCompatActivity;

/** A preview screen; resumed tells whether a dialog may be shown now or must wait. */
public class BasePreviewActivity extends AppCompatActivity {
    public boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass call, so nothing that runs during the pause sees the
        // activity as resumed.
        this.resumed = false;
        super.onPause();
    }
}

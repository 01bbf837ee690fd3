/*
 * Makes the clock-face list its whole content view and passes the launching intent's current face,
 * so that row starts out marked.
 */
package clockface;

import android.app.Activity;
import android.os.Bundle;

/**
 * Picks a clock face for a result: started with the current face's "clock_face_name", it
 * answers RESULT_OK with the chosen one (ClockFaceViewHolder).
 */
public final class ClockFacePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.welrovan.os14.launcher.R.string.clock_face_title);
        // A missing extra gives null, which leaves every face unmarked.
        setContentView(new ClockFaceController(this, getIntent().getStringExtra("clock_face_name")).createView());
    }
}

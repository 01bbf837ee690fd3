/*
 * Starts the clock-face picker with the current face passed in the intent, lays out its list and
 * checks which face is marked. It then taps another face and inspects the result the activity sets
 * before finishing.
 */
package clockface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockFacePickerActivityTest {
    @Test
    public void theCurrentFaceIsMarkedAndATapReturnsTheChosenOne() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ClockFacePickerActivity.class)
                .putExtra("clock_face_name", "digital");
        ClockFacePickerActivity activity = Robolectric.buildActivity(ClockFacePickerActivity.class, start).setup().get();
        RecyclerView faces = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A fixed 480 by 800 px, so all four faces are laid out as children.
        faces.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        faces.layout(0, 0, 480, 800);
        assertEquals(4, faces.getChildCount());
        // "digital" sits at position 1, so that child is selected and position 0 is not.
        assertTrue(faces.getChildAt(1).isSelected());
        assertFalse(faces.getChildAt(0).isSelected());
        faces.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Position 0 is "analog", and the tap returns it with RESULT_OK, shows a toast and
        // finishes the picker.
        assertEquals("analog", shadowOf(activity).getResultIntent().getStringExtra("clock_face_name"));
        assertEquals("Clock face applied", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

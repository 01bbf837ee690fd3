/*
 * Robolectric test of the grid page inside the customization picker: it opens the page from the
 * icon page's App grid row, taps a grid row, applies it through the bottom bar, and checks the bar
 * and the saved grid, then puts the launcher's default grid back.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.iconpicker.IconPageWaysInTest;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import action.BottomAction;
import grid.GridManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGridFragmentTest {
    private static void settle() throws Exception {
        // Waits up to five seconds for an empty task on GridManager.EXECUTOR, then idles the main
        // looper so whatever the grid work posted back is applied.
        GridManager.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedGridShowsApplyWhichMakesItTheLaunchersAndHidesTheBar() throws Exception {
        // The icon page's App grid row opens the page; the picker hands it its bar.
        CustomizationPickerActivity activity = IconPageWaysInTest.openPicker();
        IconPageWaysInTest.tapRow(activity, activity.getString(R.string.grid_title));
        WallpaperGridFragment grid = (WallpaperGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        BottomActionBar bar = activity.actionBar;
        settle();
        // Once the grid page has loaded, the bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
        // Measuring and laying out at 720 by 400 makes the RecyclerView create rows, so child 2
        // exists to tap.
        grid.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.recyclerView.layout(0, 0, 720, 400);
        grid.recyclerView.getChildAt(2).performClick();
        // Tapping a grid row shows the bar with its apply action.
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The apply button is found in the bar's actionMap under APPLY_TEXT.
        bar.actionMap.get(BottomAction.APPLY_TEXT).performClick();
        settle();
        // Applying hides the bar again.
        assertEquals(View.GONE, bar.getVisibility());
        GridManager manager = GridManager.getInstance(activity);
        // The third option read back from the grid interface is the one at the tapped row's
        // position.
        assertTrue(manager.gridInterface.getOptions().get(2).b);
        // Back to the launcher's own grid for the tests after this one (the manager is one a process).
        manager.gridInterface.setGrid(activity.getString(R.string.grid_default_name));
    }
}

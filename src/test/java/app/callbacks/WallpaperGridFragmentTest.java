package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import action.BottomAction;
import grid.GridManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGridFragmentTest {
    private static void settle() throws Exception {
        GridManager.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedGridShowsApplyWhichMakesItTheLaunchersAndHidesTheBar() throws Exception {
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        WallpaperGridFragment grid = new WallpaperGridFragment();
        activity.show(grid);
        activity.getSupportFragmentManager().executePendingTransactions();
        // The page's host hands it its bar (no class of the program hosts the grid page).
        BottomActionBar bar = new BottomActionBar(activity, null);
        grid.setupActionBar(bar);
        settle();
        assertEquals(View.GONE, bar.getVisibility());
        grid.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.recyclerView.layout(0, 0, 720, 400);
        grid.recyclerView.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.actionMap.get(BottomAction.APPLY_TEXT).performClick();
        settle();
        assertEquals(View.GONE, bar.getVisibility());
        GridManager manager = GridManager.getInstance(activity);
        assertTrue(manager.gridInterface.getOptions().get(2).b);
        // Back to the launcher's own grid for the tests after this one (the manager is one a process).
        manager.gridInterface.setGrid(activity.getString(R.string.grid_default_name));
    }
}

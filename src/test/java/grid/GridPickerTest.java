/*
 * Checks the grid picker against GridManager: FetchOptionsTask loads three grid options, and
 * applying the third marks it in use on the next fetch. OptionSelectorController notifies its
 * listeners only when the selection changes, and PreviewSurfaceCallback renders a preview only
 * once a grid option is chosen. Work queued on GridManager.EXECUTOR or PreviewClient.EXECUTOR is
 * awaited with a 5 s timeout, then the main looper is idled so the callbacks posted there run.
 */
package grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.customization.model.grid.GridOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callbacks.PreviewHolder;
import app.callbacks.PreviewSurfaceCallback;
import option.OptionsCallback;
import preview.PreviewClient;
import picker.ApplyCallback;
import picker.OptionSelectorController;

@RunWith(RobolectricTestRunner.class)
public class GridPickerTest {
    /**
     * Filled by fetch()'s callback and cleared at each fetch, so it holds only the latest load.
     */
    private final List<GridOption> loaded = new ArrayList<>();

    private void fetch(GridManager manager) throws Exception {
        loaded.clear();
        // get() waits for the task and throws TimeoutException after 5 s. Errors reach onError,
        // which ignores them, so a failed load shows up as an empty list at the size check.
        GridManager.EXECUTOR.submit(new FetchOptionsTask(manager, true, new OptionsCallback() {
            @Override
            public void onOptionsLoaded(List options) {
                loaded.addAll(options);
            }

            @Override
            public void onError(Throwable th) {
            }
        })).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAppliedGridIsTheOneInUseAndPickingItAgainTellsNoOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GridManager manager = GridManager.getInstance(context);
        fetch(manager);
        assertEquals(3, loaded.size());
        GridOption large = loaded.get(2);
        assertTrue(loaded.get(1).b); // the launcher's own 4x6 until another is applied

        boolean[] applied = new boolean[1];
        manager.apply(large, new ApplyCallback() {
            @Override
            public void onSuccess() {
                applied[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        // An empty task on EXECUTOR is awaited and the looper is then idled, so that onSuccess has
        // run by the check; the test relies on apply's work being queued on EXECUTOR ahead of this
        // task.
        GridManager.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(applied[0]);
        fetch(manager);
        // After the apply, the second fetch reports option 2 in use and option 1 no longer, with 6
        // rows.
        assertTrue(loaded.get(2).b && !loaded.get(1).b);
        assertEquals(6, loaded.get(2).rows);

        OptionSelectorController controller = new OptionSelectorController(new RecyclerView(context), loaded, false, 3);
        controller.initOptions(manager);
        List<Object> told = new ArrayList<>();
        controller.listeners.add(told::add);
        // Picking the same option twice notifies the listener once, because the repeat is not a
        // change.
        controller.setSelectedOption(loaded.get(0));
        controller.setSelectedOption(loaded.get(0));
        assertEquals(1, told.size());
        // appliedOption comes from initOptions(manager), so it is the grid applied earlier, and
        // selecting option 0 does not move it.
        assertEquals(loaded.get(2), controller.appliedOption);
    }

    @Test
    public void theSurfaceIsDrawnOnlyForASelectedOptionAndByItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreviewHolder holder = new PreviewHolder(GridManager.getInstance(context), new FrameLayout(context));
        SurfaceView surface = new SurfaceView(context);
        PreviewSurfaceCallback callback = new PreviewSurfaceCallback(holder, surface, context);
        List<Bundle> results = new ArrayList<>();
        callback.listener = results::add;
        // The holder has no grid option yet, so this first call yields no result.
        callback.surfaceCreated(surface.getHolder());
        holder.gridOption = new GridOption("5 × 6", "5x6", false, 6, 5);
        callback.surfaceCreated(surface.getHolder());
        PreviewClient.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        // The bundle names the option by its second constructor argument, "5x6", not by its title
        // "5 × 6".
        assertEquals("5x6", results.get(0).getString("name"));
    }
}

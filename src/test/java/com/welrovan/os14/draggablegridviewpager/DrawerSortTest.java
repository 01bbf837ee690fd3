/*
 * Checks, under Robolectric, the order in which LauncherModel.loadAllApps returns launchable apps,
 * first by label and then after an order is arranged and saved on the drag-sort screen. Apps are
 * registered straight into the shadow package manager with a MAIN/LAUNCHER filter, so loadAllApps
 * sees them as installed. The second test lays the pager out at a fixed size, drives a long-press
 * drag with MotionEvents, clicks save, and reads the order back through LauncherModel and
 * SettingData. It then feeds section lists to BaseRecyclerViewScrubber and reads the sections,
 * positions and range held in its fields.
 */
package com.welrovan.os14.draggablegridviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShortcutInfo;
import com.welrovan.os14.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawerSortTest {

    /**
     * All events of one gesture share the down time, while the event time is taken fresh; the
     * event has one pointer and a meta state of zero.
     */
    private static MotionEvent touch(int action, long down, float x, float y) {
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void theDrawerListsAppsByLabelWithChineseSortedByItsPinyin() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String label : new String[]{"Camera", "北京", "apple"}) {
            // Each label gets its own package because the name joins the label's length and first
            // character: Camera gives test.6C, apple gives test.5a and 北京 gives test.2北.
            ComponentName app = new ComponentName("test." + label.length() + label.charAt(0), "Main");
            // nonLocalizedLabel becomes the title that loadAllApps reports, so these three labels
            // are what gets sorted.
            pm.addActivityIfNotPresent(app).nonLocalizedLabel = label;
            pm.addIntentFilterForActivity(app, launcher);
        }
        ArrayList<String> order = new ArrayList<>();
        for (ShortcutInfo app : new LauncherModel(RuntimeEnvironment.getApplication()).loadAllApps(RuntimeEnvironment.getApplication())) {
            order.add(String.valueOf(app.title));
        }
        // The expected order ignores case, so apple comes before Camera, and it puts 北京 between
        // them because its pinyin begins with b.
        assertEquals("[apple, 北京, Camera]", order.toString());
    }

    @Test
    public void anAppDraggedToAnotherPlaceKeepsItInTheDrawerAfterSave() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String name : new String[]{"a", "b", "c"}) {
            ComponentName app = new ComponentName("test." + name, "test." + name + ".Main");
            // These apps have no label, so the order below is checked by package name.
            pm.addActivityIfNotPresent(app);
            pm.addIntentFilterForActivity(app, launcher);
        }
        DraggableGridViewPagerTestActivity activity = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        // The pager is reached from the save button: the button's grandparent holds it as its
        // first child, so a change to that layout breaks this lookup.
        DraggableGridViewPager pager = (DraggableGridViewPager) ((android.view.ViewGroup) activity.findViewById(R.id.save_drawer_sort)
                .getParent().getParent()).getChildAt(0);
        // Measuring and laying out by hand gives the cells fixed bounds before any touch, since
        // hit-testing depends on them.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 500);

        // a (first cell) is held, then carried over c's cell (the third).
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down, 50, 50));
        // Moving the main looper past the long-press timeout lets the posted long press run and
        // start the drag; without it, the move would arrive before the drag has begun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, down, 250, 50));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down, 250, 50));
        // Save stores the arranged order, and loadAllApps on a fresh LauncherModel then reads it
        // back.
        activity.findViewById(R.id.save_drawer_sort).performClick();

        assertEquals(3, SettingData.getAppsSort(activity));
        ArrayList<String> order = new ArrayList<>();
        for (ShortcutInfo app : new LauncherModel(activity).loadAllApps(activity)) order.add(app.intent.getComponent().getPackageName());
        // a is taken from the first place and put in the third, so b and c each shift one place
        // forward.
        assertEquals("[test.b, test.c, test.a]", order.toString());
        // The drawer's A-Z bar still reads each letter once, in order, over the arranged list.
        com.welrovan.select.view.BaseRecyclerViewScrubber bar = new com.welrovan.select.view.BaseRecyclerViewScrubber(activity, null);
        // Sections come out upper-cased, sorted and once each, while sectionPositions holds the
        // first index of each letter: a first appears at index 2.
        bar.setSections(java.util.Arrays.asList("b", "c", "a", "c"));
        assertEquals("[A, B, C]", ((sections.ScrubberIndexer) bar.sectionHelper.indexer).sections.toString());
        assertEquals(2, (int) bar.sectionPositions.get("A"));
        // On rows of four, B starts the second row: a touch on B's letter keeps A out of the row's range.
        bar.itemsPerPage = 4;
        bar.pagedView = row -> { };
        // With four items per row, b at index 4 opens row 1 (4 / 4); the no-op pagedView lets the
        // row change run without a real list.
        bar.setSections(java.util.Arrays.asList("a", "a", "a", "a", "b"));
        // The message goes through the scrubber's handler with arg1 set to 1, so the looper must
        // be idled before rangeStart is read.
        bar.handler.obtainMessage(1000, 1, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.rangeStart);
    }
}

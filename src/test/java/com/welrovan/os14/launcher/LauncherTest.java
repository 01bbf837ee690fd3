/*
 * Robolectric tests of the home screen activity: its pages and swipes, how the wallpaper offset
 * follows them, the keep-alive job, the first-run guide and the swipe-down gesture. startLauncher
 * builds and idles a Launcher so that posted start-up work has run; the tests then send synthetic
 * touch events or advance the main looper clock with idleFor to let animations and timed steps
 * play out. The asserted offsets divide the page index by a slice count of at least three: page 1
 * of three pages gives 1/3, and page 2 of four gives 2/3. The guide's done flag and
 * Launcher.isShowTeachingView carry over to the next Launcher built in the same test.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.search.SearchActivity;
import com.welrovan.os14.blurfilter.TeachingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static Launcher startLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void startsWithPagesAndTheWallpaperFollowsTheScroll() {
        Workspace workspace = startLauncher().mWorkspace;
        assertEquals(Launcher.DEFAULT_PAGE_COUNT, workspace.getChildCount());
        // Page 0 sits at offset 0.
        assertEquals(0f, workspace.mWallpaperOffset.mCurrentOffset, 1e-6f);

        workspace.scrollTo(workspace.getScrollForPage(2), 0);
        // Three pages pan over at least three slices: the last page reaches two thirds.
        assertEquals(2f / 3f, workspace.mWallpaperOffset.mCurrentOffset, 1e-6f);
    }

    @Test
    public void aSwipeTurnsOnePageAndMovesTheWallpaper() {
        Workspace workspace = startLauncher().mWorkspace;
        long t = SystemClock.uptimeMillis();
        // The touch starts at 80% of the width and moves 220 px left within 30 ms, which turns
        // exactly one page.
        float x = workspace.getWidth() * 0.8f;
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 40, 100, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 200, 100, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x - 220, 100, 0));
        // One second of looper time lets the snap animation end before the position is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, workspace.getCurrentPage());
        assertEquals(workspace.getScrollForPage(1), workspace.getScrollX());
        // Page 1 over three slices gives one third.
        assertEquals(1f / 3f, workspace.mWallpaperOffset.mCurrentOffset, 1e-6f);
    }

    @Test
    public void aNewPageEasesTheWallpaperToItsNewPlace() {
        Launcher launcher = startLauncher();
        Workspace workspace = launcher.mWorkspace;
        workspace.snapToPage(2);
        // The wallpaper settles at page 2 first, so the page added next is a change after the
        // first sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Adding any child view adds a page.
        workspace.addView(new android.widget.FrameLayout(launcher));
        shadowOf(Looper.getMainLooper()).idle();
        // A page-count change after the first sync animates instead of jumping.
        assertEquals(true, workspace.mWallpaperOffset.mAnimating);

        // After 500 ms the ease is done, and the current offset has reached the final one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Four pages: the third page stands at two of three slices.
        assertEquals(2f / 3f, workspace.mWallpaperOffset.mFinalOffset, 1e-6f);
        assertEquals(2f / 3f, workspace.mWallpaperOffset.mCurrentOffset, 1e-6f);
    }

    @Test
    public void theAppSchedulesItsKeepAliveJobAfterStart() {
        // No Launcher is built: starting the application alone schedules the job.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        assertEquals(com.welrovan.os14.launcher.alive.AliveJobService.class.getName(),
                scheduler.getPendingJob(com.welrovan.os14.launcher.alive.AliveJobService.jobId).getService().getClassName());
    }

    /**
     * Returns the guide from the drag layer's children, or null when it was never added or has
     * been removed.
     */
    private static TeachingView guideOf(Launcher launcher) {
        DragLayer layer = launcher.getDragLayer();
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (layer.getChildAt(i) instanceof TeachingView) return (TeachingView) layer.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theFirstRunGuidePlaysItsStepsUntilBackEndsItForGood() {
        Launcher launcher = startLauncher();
        TeachingView guide = guideOf(launcher);
        // The tip shows after a delay, which 1.5 s of looper time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, guide.tipView.getVisibility());
        // Its later steps open the search page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Launcher.isShowTeachingView);

        // Back removes the guide from the drag layer and clears the static flag.
        launcher.onBackPressed();
        assertNull(guide.getParent());
        assertFalse(Launcher.isShowTeachingView);
        // The done flag keeps it from the next start.
        assertNull(guideOf(startLauncher()));
    }

    @Test
    public void theGuideShowsTheSearchPageOnceThenEnds() {
        Launcher launcher = startLauncher();
        TeachingView guide = guideOf(launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // A full minute runs every step, yet only one activity start is recorded, and the guide
        // removes itself at the end.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertNull(guide.getParent());
    }

    @Test
    public void aTapOnTheGuidesTipOpensTheHelp() {
        Launcher launcher = startLauncher();
        TeachingView guide = guideOf(launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        guide.tipLayout.performClick();
        android.content.Intent help = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.welrovan.os14.launcher.util.HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help page is chosen by the switch_webview_select extra.
        assertEquals(201, help.getIntExtra("switch_webview_select", 0));
    }

    /**
     * Drags 300 px down without lifting, then lets a second pass, which is long enough for a long
     * press to fire if the gesture does not take the touch.
     */
    private static void holdASwipeDown(Workspace workspace) {
        long t = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void withTheSwipeDownGestureOnASwipeDownOpensTheSearchPageInsteadOfOverview() {
        Workspace off = startLauncher().mWorkspace;
        holdASwipeDown(off);
        // Off, the held touch is a long press.
        assertEquals(Workspace.STATE_OVERVIEW, off.mState);

        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("pref_guesture_swipe_down", "1").commit();
        Launcher launcher = startLauncher();
        holdASwipeDown(launcher.mWorkspace);
        assertEquals(Workspace.STATE_NORMAL, launcher.mWorkspace.mState);
        // The launcher's search page opens (ActionClickListener 6).
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Exercises the launcher's drag and drop end to end. Fake apps are registered with the shadow
 * package manager and the real Launcher is started. Touch or stylus events sent to its drag layer
 * or window then pick icons up and drop them on cells, folders, the dock, or the drop targets near
 * the top corners. Helpers turn a cell of a CellLayout, or the middle of a view, into drag-layer
 * coordinates, and they advance the main looper past the long-press timeout so a drag can begin.
 * Persistence is checked by calling start() again: the application and its launcher.db last for
 * the whole test, so a new Launcher loads what the earlier one saved. Editing goes through
 * EditInfoActivity, whose results are handed back to the launcher by hand.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.os14.launcher.setting.pref.DesktopPrefActivity;
import com.welrovan.os14.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Icons picked up by a long press and dropped, with MotionEvents on the started Launcher. */
@RunWith(RobolectricTestRunner.class)
public class DragDropTest {

    /**
     * App i gets package appi and activity appi.Main, each with a MAIN/LAUNCHER filter; going by
     * the tests' counts, the first four fill the dock and the rest go on the first page in reading
     * order.
     */
    private static void installApps(int count) {
        for (int i = 0; i < count; i++) {
            ComponentName app = new ComponentName("app" + i, "app" + i + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
    }

    /** Starts the launcher; back ends the first start's guide, which lies over the pages. */
    private static ActivityController<Launcher> start() {
        // setup() takes the activity through create, start, resume and visible, so the pages exist
        // when back is pressed.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        controller.get().onBackPressed();
        // The short idle lets work posted while the guide closes finish before any touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    private static CellLayout firstPage(Launcher launcher) {
        // The workspace holds its pages as children, with the first at index 0.
        return (CellLayout) launcher.mWorkspace.getChildAt(0);
    }

    /** The middle of a view, in the drag layer. */
    private static float[] middle(Launcher launcher, View view) {
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        // The rect starts in the view's own coordinates and is shifted through every parent into
        // the drag layer's frame, which is where drag() sends its events.
        launcher.getDragLayer().offsetDescendantRectToMyCoords(view, r);
        return new float[]{r.exactCenterX(), r.exactCenterY()};
    }

    /** The middle of a cell of the page, in the drag layer. */
    private static float[] cell(Launcher launcher, CellLayout layout, int x, int y) {
        ShortcutAndWidgetContainer cells = layout.mShortcutsAndWidgets;
        Rect r = new Rect(0, 0, cells.getWidth(), cells.getHeight());
        launcher.getDragLayer().offsetDescendantRectToMyCoords(cells, r);
        // Each cell is the container's size divided by countX or countY; for example, a container
        // 400 pixels wide at left 20 with countX 4 puts cell x=1 at 20 + 1.5 × 100 = 170.
        return new float[]{r.left + (x + 0.5f) * r.width() / cells.countX, r.top + (y + 0.5f) * r.height() / cells.countY};
    }

    /** A touch held for a long press at the point, a move, and the finger lifted at the other point. */
    private static void drag(Launcher launcher, float[] from, float[] to) {
        View layer = launcher.getDragLayer();
        long t = SystemClock.uptimeMillis();
        // Every event reuses the down time t, which marks them all as one gesture.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        // Moving the looper clock 200 ms past the long-press timeout lets the posted long press
        // run and start the drag before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        long now = SystemClock.uptimeMillis();
        // One move goes straight to the target, and the lift 50 ms later drops there.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, now + 50, MotionEvent.ACTION_UP, to[0], to[1], 0));
        // The final idle lets work posted by the drop run before the caller checks the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void anIconDroppedOnAnotherMakesAFolderThatTakesAThirdAndIsKeptUntilRemoved() {
        // 4 apps in the dock, 3 on the first page's first row.
        installApps(7);
        Launcher launcher = start().get();
        CellLayout page = firstPage(launcher);
        // The icon at (1,0) is dropped on the one at (0,0), so the folder takes cell (0,0) and
        // leaves (1,0) empty.
        drag(launcher, cell(launcher, page, 1, 0), cell(launcher, page, 0, 0));
        FolderIcon folder = (FolderIcon) page.getChildAt(0, 0);
        assertEquals(2, folder.mInfo.contents.size());
        assertNull(page.getChildAt(1, 0));
        drag(launcher, cell(launcher, page, 2, 0), cell(launcher, page, 0, 0));
        assertEquals(3, folder.mInfo.contents.size());

        // A second start builds a new Launcher from saved data, so the folder, its three apps and
        // its default title must all have been written.
        launcher = start().get();
        page = firstPage(launcher);
        assertEquals(1, page.mShortcutsAndWidgets.getChildCount());
        folder = (FolderIcon) page.getChildAt(0, 0);
        assertEquals(3, folder.mInfo.contents.size());
        assertEquals("Folder", folder.mInfo.title);

        // The folder picked up and dropped on Remove goes with its shortcuts.
        drag(launcher, cell(launcher, page, 0, 0), new float[]{10, 10});
        assertEquals(0, firstPage(start().get()).mShortcutsAndWidgets.getChildCount());
        // With the page empty, the favorites table holds only Hotseat.COUNT rows, the dock's, so
        // the folder's shortcuts were deleted along with it.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("launcher.db", 0, null);
        assertEquals(Hotseat.COUNT, DatabaseUtils.queryNumEntries(db, "favorites"));
        db.close();
    }

    /** Opens the folder and carries its app at the index to the point. */
    private static void carryOutOf(Launcher launcher, FolderIcon folder, int index, float[] to) {
        // The click opens the folder, and idling lets it lay out its items, so itemsInReadingOrder
        // and their positions are ready for middle().
        folder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drag(launcher, middle(launcher, folder.folder.itemsInReadingOrder.get(index)), to);
    }

    private static String titles(FolderIcon folder) {
        // The list's string form serves as a snapshot of the titles in stored order, to be
        // compared before and after a restart.
        return String.valueOf(folder.mInfo.contents.stream().map(app -> app.title).toList());
    }

    @Test
    public void anAppCarriedOutOfAnOpenFolderLandsOnThePageAndTheFolderKeepsItsOrder() {
        installApps(7);
        Launcher launcher = start().get();
        CellLayout page = firstPage(launcher);
        // The first row's first app dropped on the second, then the third: the folder lists them in that order.
        drag(launcher, cell(launcher, page, 0, 0), cell(launcher, page, 1, 0));
        drag(launcher, cell(launcher, page, 2, 0), cell(launcher, page, 1, 0));
        // The folder sits on the cell of the icon that was dropped onto, (1,0).
        FolderIcon folder = (FolderIcon) page.getChildAt(1, 0);
        // Its first app carried out to a free cell, then from there back onto the folder, goes last.
        carryOutOf(launcher, folder, 0, cell(launcher, page, 3, 2));
        assertEquals(2, folder.mInfo.contents.size());
        assertTrue(page.getChildAt(3, 2).getTag() instanceof ShortcutInfo);
        drag(launcher, cell(launcher, page, 3, 2), cell(launcher, page, 1, 0));
        // The order is captured before the restart and compared after it, so wherever the returned
        // app went must have been saved.
        String order = titles(folder);

        page = firstPage(launcher = start().get());
        folder = (FolderIcon) page.getChildAt(1, 0);
        assertEquals(order, titles(folder));
        // An app of the open folder dropped on Edit opens there; its new name and picture show in the folder at once.
        carryOutOf(launcher, folder, 2, new float[]{launcher.getDragLayer().getWidth() - 10, 10});
        // The launcher's startActivityForResult is recorded by its shadow, and that intent starts
        // the editor as the system would.
        ShadowActivity.IntentForResult editing = shadowOf(launcher).getNextStartedActivityForResult();
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, editing.intent).setup().get();
        assertEquals(folder.mInfo.contents.get(2).title, ((EditText) editor.findViewById(R.id.edit_title)).getText().toString());
        editor.findViewById(R.id.edit_icon).performClick();
        // The picker's result is fed straight to the editor as a content URI; no picker actually
        // runs.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/picked")));
        Bitmap square = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        // The crop's answer, an 8×8 red square in the data extra, arrives under request code 16;
        // pixel (4,4) lies inside the square.
        shadowOf(editor).callOnActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("data", square));
        ((EditText) editor.findViewById(R.id.edit_title)).setText("Mail");
        editor.findViewById(R.id.edit_save).performClick();
        // The editor's result code and intent are handed to the launcher by hand, in place of the
        // system delivering them on finish.
        shadowOf(launcher).receiveResult(editing.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Child 2 of the preview shows the edited app, matching its index 2 in contents.
        android.widget.ImageView preview = (android.widget.ImageView) folder.preview.getChildAt(2);
        assertEquals(Color.RED, ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(4, 4));
        order = titles(folder);
        assertTrue(order.contains("Mail"));
        // After another restart, the new title keeps its place and the red picture was saved with
        // the app.
        page = firstPage(launcher = start().get());
        folder = (FolderIcon) page.getChildAt(1, 0);
        assertEquals(order, titles(folder));
        assertEquals(Color.RED, folder.mInfo.contents.get(2).mIcon.getPixel(4, 4));
        // An app put back on its own two-app folder stays in it.
        carryOutOf(launcher, folder, 0, cell(launcher, page, 3, 2));
        // The folder is down to two apps here, and this order is what the return must leave
        // unchanged.
        order = titles(folder);
        carryOutOf(launcher, folder, 0, cell(launcher, page, 1, 0));
        // Dropped on its own folder's cell, the app stays in the same FolderIcon instance rather
        // than forming a new one.
        assertSame(folder, page.getChildAt(1, 0));
        assertEquals(order, titles(folder));
        // Out of it, the folder gives way to its last app; the app carried out carries on as a page's icon, and Edit finds it.
        CharSequence carried = folder.mInfo.contents.get(0).title;
        // Carrying out index 0 leaves one app, so the folder at (1,0) is replaced by that app's
        // icon.
        carryOutOf(launcher, folder, 0, cell(launcher, page, 3, 3));
        assertTrue(page.getChildAt(1, 0).getTag() instanceof ShortcutInfo);
        // Moving the carried icon once more before Edit shows it still behaves as a page icon
        // after the folder is gone.
        drag(launcher, cell(launcher, page, 3, 3), cell(launcher, page, 3, 4));
        drag(launcher, cell(launcher, page, 3, 4), new float[]{launcher.getDragLayer().getWidth() - 10, 10});
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        // The editor stays open and shows the carried app's title, so the item reached it.
        assertFalse(edit.isFinishing());
        assertEquals(carried.toString(), ((EditText) edit.findViewById(R.id.edit_title)).getText().toString());

        page = firstPage(start().get());
        assertEquals(carried, ((ItemInfo) page.getChildAt(3, 4).getTag()).title);
        // Three icons remain: the folder's last app at (1,0), the earlier one at (3,2) and the
        // carried one at (3,4).
        assertEquals(3, page.mShortcutsAndWidgets.getChildCount());
    }

    @Test
    public void anIconMovesToAFreeCellAndOneFromTheDockMakesAFolderOnThePage() {
        // 4 apps in the dock, 2 on the first page.
        installApps(6);
        Launcher launcher = start().get();
        CellLayout page = firstPage(launcher);
        CharSequence moved = ((ItemInfo) page.getChildAt(0, 0).getTag()).title;
        drag(launcher, cell(launcher, page, 0, 0), cell(launcher, page, 3, 4));
        // The dock is a CellLayout too, so cell() finds its (3,0) the same way.
        CellLayout dock = launcher.getHotseat().curLayout;
        // A dock icon dropped on the other page icon makes a folder there.
        drag(launcher, cell(launcher, dock, 3, 0), cell(launcher, page, 1, 0));
        // Both source cells are empty: the first page icon moved away, and the dock icon went into
        // the folder.
        assertNull(page.getChildAt(0, 0));
        assertNull(dock.getChildAt(3, 0));

        page = firstPage(start().get());
        assertEquals(moved, ((ItemInfo) page.getChildAt(3, 4).getTag()).title);
        assertTrue(page.getChildAt(1, 0) instanceof FolderIcon);
        // After a restart there are two children: the moved icon, and the folder holding the other
        // page icon and the dock's icon.
        assertEquals(2, page.mShortcutsAndWidgets.getChildCount());
    }

    /** A stylus touch at the point, its button held or not. */
    private static MotionEvent stylus(long time, int action, float[] at, int buttons) {
        // Down time and event time are both time; the event has one pointer with the stylus tool
        // type, meta state 0, the given button state, precision 1, and device, edge flags, source
        // and flags of 0.
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords point = new MotionEvent.PointerCoords();
        point.x = at[0];
        point.y = at[1];
        return MotionEvent.obtain(time, time, action, 1, new MotionEvent.PointerProperties[]{finger},
                new MotionEvent.PointerCoords[]{point}, 0, buttons, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aStylusWithItsButtonHeldPicksAnIconUpAtOnce() {
        installApps(5);
        // The system gives the home screen's window the focus.
        Launcher launcher = start().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout page = firstPage(launcher);
        View icon = page.getChildAt(0, 0);
        long t = SystemClock.uptimeMillis();
        // Holding BUTTON_SECONDARY on the down is the stylus button press, and no looper time
        // passes before the check below.
        launcher.getDragLayer().dispatchTouchEvent(stylus(t, MotionEvent.ACTION_DOWN, cell(launcher, page, 0, 0), MotionEvent.BUTTON_SECONDARY));
        // Carried at once, with no wait for a long press.
        assertSame(launcher.getDragLayer(), icon.getParent());
        launcher.getDragLayer().dispatchTouchEvent(stylus(t + 20, MotionEvent.ACTION_MOVE, cell(launcher, page, 2, 3), MotionEvent.BUTTON_SECONDARY));
        // The lift reports no button held.
        launcher.getDragLayer().dispatchTouchEvent(stylus(t + 40, MotionEvent.ACTION_UP, cell(launcher, page, 2, 3), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The same view object, not a copy, ends up in cell (2,3).
        assertSame(icon, page.getChildAt(2, 3));
    }

    @Test
    public void theEditTargetsNameAndPictureRedrawTheIconSurviveATurnAndAreKept() {
        installApps(5);
        Launcher launcher = start().get();
        CellLayout page = firstPage(launcher);
        // The first icon goes to Edit, near the drag layer's top-right corner.
        drag(launcher, cell(launcher, page, 0, 0), new float[]{launcher.getDragLayer().getWidth() - 10, 10});
        ShadowActivity.IntentForResult edit = shadowOf(launcher).getNextStartedActivityForResult();
        ActivityController<EditInfoActivity> editing = Robolectric.buildActivity(EditInfoActivity.class, edit.intent).setup();
        // A tap on the icon picks a picture, whose crop answers after the screen has turned.
        editing.get().findViewById(R.id.edit_icon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editing.get()).getNextStartedActivityForResult();
        shadowOf(editing.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked")));
        // recreate() destroys and rebuilds the editor as a turn of the screen does, between the
        // pick's answer and the crop's and again before saving, so the picked picture must survive
        // both.
        editing.recreate();
        Bitmap square = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        shadowOf(editing.get()).callOnActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("data", square));
        editing.recreate();
        EditInfoActivity editor = editing.get();
        ((EditText) editor.findViewById(R.id.edit_title)).setText("Mail");
        editor.findViewById(R.id.edit_save).performClick();
        shadowOf(launcher).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Mail", ((BubbleTextView) page.getChildAt(0, 0)).getText().toString());
        // Pixel (4,4) is inside the 8×8 red square, so red there means the cropped picture became
        // the icon.
        assertEquals(Color.RED, ((ShortcutInfo) page.getChildAt(0, 0).getTag()).mIcon.getPixel(4, 4));
        // The picture is kept for the next start.
        assertEquals(Color.RED, ((ShortcutInfo) firstPage(start().get()).getChildAt(0, 0).getTag()).mIcon.getPixel(4, 4));
    }

    @Test
    public void theLockedLayoutKeepsItsIcons() {
        installApps(5);
        Launcher launcher = start().get();
        DesktopPrefActivity settings = Robolectric.buildActivity(DesktopPrefActivity.class).setup().get();
        CheckBoxPreference lock = (CheckBoxPreference) settings.findPreference("pref_desktop_lock_layout");
        // The change listener is called directly with true, as the check box would call it on a
        // tap; the positive button then confirms the dialog it shows.
        lock.getOnPreferenceChangeListener().onPreferenceChange(lock, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        CellLayout page = firstPage(launcher);
        // With the layout locked the drag changes nothing: the icon stays at (0,0) and (2,2) stays
        // empty.
        drag(launcher, cell(launcher, page, 0, 0), cell(launcher, page, 2, 2));
        assertTrue(page.getChildAt(0, 0) instanceof BubbleTextView);
        assertNull(page.getChildAt(2, 2));
    }

    @Test
    public void theDocksAllAppsButtonListsAppsAndAnAppDroppedFromItStaysOneShortcut() {
        // 4 apps in the dock, 1 on the first page.
        installApps(5);
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        ABCDrawerPrefActivity settings = Robolectric.buildActivity(ABCDrawerPrefActivity.class).setup().get();
        CheckBoxPreference button = (CheckBoxPreference) settings.findPreference("pref_drawer_show_all_apps_button");
        // The listener gets true directly, and the dialog it raises is confirmed.
        button.getOnPreferenceChangeListener().onPreferenceChange(button, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pausing and resuming lets the running launcher pick up the changed setting before the
        // dock is used.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        CellLayout page = firstPage(launcher);
        ComponentName app = ((ShortcutInfo) page.getChildAt(0, 0).getTag()).intent.getComponent();
        // The page's only icon goes to Remove first, so the page starts empty.
        drag(launcher, cell(launcher, page, 0, 0), new float[]{10, 10});
        assertEquals(0, page.mShortcutsAndWidgets.getChildCount());
        // The third drop is on the app's own shortcut.
        for (int i = 0; i < 3; i++) {
            // Dock child 1 is the all-apps button here, and each click opens the list anew.
            launcher.getHotseat().getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The list is reached from the drag layer's last child, the newest overlay, by taking
            // the first child twice; a change to that view tree breaks this path.
            ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) launcher.getDragLayer().getChildAt(launcher.getDragLayer().getChildCount() - 1)).getChildAt(0)).getChildAt(0);
            View appInList = null;
            for (int j = 0; j < list.getChildCount(); j++) {
                if (((ShortcutInfo) list.getChildAt(j).getTag()).intent.getComponent().equals(app)) appInList = list.getChildAt(j);
            }
            // i % 2 sends the drops to (2,2), then (2,3), then back to (2,2), so the third lands
            // on the shortcut the first one made.
            drag(launcher, middle(launcher, appInList), cell(launcher, page, 2, 2 + i % 2));
        }
        // The later shortcuts of the app go, the first placed stays, and no folder of one is left.
        assertEquals(1, page.mShortcutsAndWidgets.getChildCount());
        assertTrue(page.getChildAt(2, 2) instanceof BubbleTextView);
        assertEquals(app, ((ShortcutInfo) page.getChildAt(2, 2).getTag()).intent.getComponent());
        // The restart shows that the single shortcut is also all that was saved.
        assertEquals(1, firstPage(start().get()).mShortcutsAndWidgets.getChildCount());
    }

    /** A touch through the window from a point of the view to another, held first for the millis. */
    private static void carry(View view, float[] from, float[] to, long millis) {
        // Events go to the root view, so they pass through the window's whole dispatch and not
        // only the given view.
        View window = view.getRootView();
        int[] at = new int[2];
        // Points are relative to the view, so the view's place in the window is added to each.
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + from[0], at[1] + from[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        long now = SystemClock.uptimeMillis();
        // The finger passes halfway first, as a real one moves in steps.
        window.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_MOVE, at[0] + (from[0] + to[0]) / 2, at[1] + (from[1] + to[1]) / 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, now + 20, MotionEvent.ACTION_MOVE, at[0] + to[0], at[1] + to[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, now + 50, MotionEvent.ACTION_UP, at[0] + to[0], at[1] + to[1], 0));
        // The 400 ms idle lets animations or posted work from the lift finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aCarryToTheRightOnTheFirstPageAndASwipeOnTheOpenControlCentreLeaveTheSidebarClosed() {
        installApps(5);
        Launcher launcher = start().get();
        CellLayout page = firstPage(launcher);
        View icon = page.getChildAt(0, 0);
        // Held past the long-press timeout, this is an icon drag to the right along the first row,
        // which must not open the sidebar.
        carry(launcher.getDragLayer(), cell(launcher, page, 0, 0), cell(launcher, page, 3, 0), ViewConfiguration.getLongPressTimeout() + 200);
        assertSame(icon, page.getChildAt(3, 0));
        // The decor view's first child is the SlidingMenu that wraps the launcher.
        SlidingMenu sidebar = (SlidingMenu) ((ViewGroup) launcher.getWindow().getDecorView()).getChildAt(0);
        assertFalse(sidebar.isMenuShowing());

        launcher.openControlCenter();
        // A full second lets the control centre finish opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = launcher.controlCenter.controller;
        // With no hold, the 150-pixel move along the bar's vertical middle is a swipe, which must
        // neither reach the sidebar nor close the control centre.
        carry(bar, new float[]{1, bar.getHeight() / 2f}, new float[]{151, bar.getHeight() / 2f}, 0);
        assertFalse(sidebar.isMenuShowing());
        assertEquals(View.VISIBLE, launcher.controlCenter.getVisibility());
    }
}

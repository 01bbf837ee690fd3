/*
 * Robolectric tests that drive the Launcher home screen end to end: they register fake launchable
 * apps, start the activity, and check its view tree, the intents it starts, its dialogs and what
 * it keeps. Several tests start the launcher once so that launcher.db exists, then rewrite its
 * favorites table or the shared preferences, then start it again so the new activity loads that
 * state. Touches are raw MotionEvents sent to a view or the window, and each step idles the main
 * looper so that posted loading, fragment and animation work finishes before anything is asserted.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.widget.ComposeWidgetBottomDialogFragment;
import com.welrovan.os14.launcher.widget.ComposeWidgetView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import android.preference.PreferenceManager;

import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Registers apps app0 to app(count - 1), each with a MAIN/LAUNCHER filter so a launcher query
     * finds them. Their order is why app1 is the second app in the tests below.
     */
    private static void installApps(int count) {
        for (int i = 0; i < count; i++) {
            ComponentName app = new ComponentName("app" + i, "app" + i + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // The shadow package manager needs both the activity and its filter; with only the
            // activity registered, no launcher intent would resolve to it.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
    }

    private static Launcher start() {
        // setup() runs create, start and resume. Each call builds a new activity that shares the
        // same database and preferences, so a later start sees what an earlier one saved.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Idling lets posted work, such as the model load, bind its items before the caller looks
        // at the pages.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** Puts a desktop folder with the given place into the database and moves every app shortcut into it. */
    private static void putAllAppsInFolder(ContentValues folder) {
        // Opens the file the launcher uses, by name, so the caller must already have started the
        // launcher once to create the favorites table.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("launcher.db", 0, null);
        folder.put("container", ItemInfo.CONTAINER_DESKTOP);
        folder.put("itemType", LauncherModel.ITEM_TYPE_FOLDER);
        // insert returns the new row id, which becomes the container of the moved shortcuts.
        long folderId = db.insert("favorites", null, folder);
        ContentValues into = new ContentValues();
        into.put("container", folderId);
        // Every row with itemType 0 moves, dock ones included. That is why nine installed apps
        // give a folder of nine.
        db.update("favorites", into, "itemType = 0", null);
        db.close();
    }

    @Test
    public void installedAppsFillTheDockThenThePagesAndATapStartsOne() {
        installApps(6);
        Launcher launcher = start();
        CellLayout dock = launcher.getHotseat().curLayout;
        CellLayout first = (CellLayout) launcher.mWorkspace.getChildAt(0);
        // With six apps and a dock of Hotseat.COUNT, the first page holds the remaining two, so
        // the dock takes four here (6 - 4 = 2).
        assertEquals(Hotseat.COUNT, dock.mShortcutsAndWidgets.getChildCount());
        assertEquals(2, first.mShortcutsAndWidgets.getChildCount());
        BubbleTextView second = (BubbleTextView) first.mShortcutsAndWidgets.getChildAt(1);
        // Pages fill left to right, so the second icon sits in column 1.
        assertEquals(1, ((ItemInfo) second.getTag()).cellX);

        second.performClick();
        // The shadow records the started intent instead of launching anything, so its component
        // can be compared with the shortcut's.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(((ShortcutInfo) second.getTag()).intent.getComponent(), started.getComponent());
    }

    @Test
    public void aFolderSpanningTwoByTwoIsABigFolderInTheColumnsOfItsSettings() {
        installApps(9);
        start();
        // Written between the two starts, so only the second launcher reads four columns and no
        // title.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(FolderSuperConfigActivity.PREF_COLUMNS, "4").putBoolean(FolderSuperConfigActivity.PREF_TITLE, false).commit();
        ContentValues folder = new ContentValues();
        folder.put("title", "Big");
        folder.put("screen", 2);
        folder.put("spanX", 2);
        folder.put("spanY", 2);
        putAllAppsInFolder(folder);

        Launcher launcher = start();
        FolderIcon icon = (FolderIcon) ((CellLayout) launcher.mWorkspace.getChildAt(2)).mShortcutsAndWidgets.getChildAt(0);
        // With the title turned off, the icon's single child is the big layout, which holds all
        // nine shortcuts in four columns.
        assertEquals(1, icon.getChildCount());
        assertEquals(4, icon.superLayout.getColumnCount());
        assertEquals(9, icon.superLayout.getChildCount());
        // A tap on the big layout opens the folder by adding it to the drag layer.
        icon.superLayout.performClick();
        assertSame(launcher.getDragLayer(), icon.folder.getParent());
    }

    @Test
    public void aFolderJoinsItsPageLaterOpensOnATapAndLeavesWhenClosed() {
        installApps(2);
        start();
        // The first start made the database; a folder of both apps is put on page 1.
        ContentValues folder = new ContentValues();
        folder.put("title", "Tools");
        folder.put("screen", 1);
        folder.put("cellX", 2);
        folder.put("cellY", 3);
        putAllAppsInFolder(folder);

        Launcher launcher = start();
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(1);
        FolderIcon icon = (FolderIcon) page.mShortcutsAndWidgets.getChildAt(0);
        // The folder keeps the column it was given in the database.
        assertEquals(2, ((ItemInfo) icon.getTag()).cellX);
        assertEquals(2, icon.preview.getChildCount());

        icon.preview.performClick();
        Folder opened = icon.folder;
        assertSame(launcher.getDragLayer(), opened.getParent());
        assertEquals(2, opened.itemsInReadingOrder.size());

        // A tap on the dock under the open folder closes it and starts nothing.
        launcher.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        launcher.getWindow().getDecorView().layout(0, 0, 480, 800);
        shadowOf(launcher).clearNextStartedActivities();
        // At y = 790 of an 800 px window the finger lands at the bottom, over the dock, for 50 ms.
        touch(launcher, 30, 790, 50);
        // A full second lets the folder's close finish before its parent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(opened.getParent());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Back closes it too.
        icon.preview.performClick();
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(icon.folder.getParent());
    }

    @Test
    // Native graphics, as the start runs: there a decode of the photo not yet written crashed the style's tap.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aComposeWidgetIsAddedStyledFromItsSheetAndGivenAPickedPhotoAfterATurn() throws Exception {
        // The controller is kept so the same activity can be recreated later, as a rotation does.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        launcher.mWorkspace.enterOverviewMode(false);
        EditModePagedView strip = launcher.mEditModePagedView;
        // Counting from the strip's end the entries are settings, icons and widget, so the third
        // from the end adds the widget.
        strip.getChildAt(strip.getChildCount() - 3).performClick();
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(0);
        ComposeWidgetView widget = (ComposeWidgetView) page.mShortcutsAndWidgets.getChildAt(0);
        assertEquals(2, ((ItemInfo) widget.getTag()).spanX);

        widget.performLongClick();
        // The sheet is a fragment, and its transaction only commits once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ComposeWidgetBottomDialogFragment sheet = (ComposeWidgetBottomDialogFragment)
                launcher.getSupportFragmentManager().findFragmentByTag("compose_widget");
        ViewGroup root = (ViewGroup) sheet.getView();
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        // A RecyclerView binds no view holders until it has been measured and laid out, and
        // findViewHolderForAdapterPosition would then return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        // The built-in styles fill the list and the loader goes.
        assertEquals(3, list.getAdapter().getItemCount());
        // Child 0 of the sheet is the loader, hidden once the three styles are listed.
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());

        // The third style asks for a picture, so its tap starts a GET_CONTENT activity for a
        // result.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        Uri picked = Uri.parse("content://media/picked.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4 x 4 PNG, encoded under native graphics, so decoding the picked stream gets
        // valid bytes.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(launcher.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The screen turns while the gallery is open: the new home screen's widget takes the photo.
        launcher = controller.recreate().get();
        widget = (ComposeWidgetView) ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0);
        // Passing the original request intent lets the shadow match the result to that pending
        // request.
        shadowOf(launcher).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked image is copied into the app's files under the widget's database id, which
        // the next start reads.
        assertTrue(new File(launcher.getFilesDir(), "compose_widget_" + ((ItemInfo) widget.getTag()).id + ".png").length() > 0);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((ImageView) widget.getChildAt(0)).getDrawable()).getBitmap());

        // The next start finds the widget where it was put, in the photo style.
        Launcher again = start();
        View restored = ((CellLayout) again.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0);
        assertTrue(restored instanceof ComposeWidgetView);
        assertNotNull(((ImageView) ((ComposeWidgetView) restored).getChildAt(0)).getDrawable());
        assertEquals("photo", again.getSharedPreferences("compose_widget", 0).getString("style_" + ((ItemInfo) widget.getTag()).id, null));

        // The sheet's Remove takes the widget off the page for good.
        restored.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheetAgain = (ViewGroup) again.getSupportFragmentManager().findFragmentByTag("compose_widget").getView();
        // Child 2 of the sheet's root is its Remove entry.
        sheetAgain.getChildAt(2).performClick();
        assertEquals(0, ((CellLayout) again.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildCount());
        // A further start shows the removal was written to the database and not just taken off the
        // view.
        assertEquals(0, ((CellLayout) start().mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildCount());
    }

    @Test
    public void aRotationWithTheIconsSheetOpenBringsTheHomeScreenBackWithoutIt() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        controller.get().mWorkspace.enterOverviewMode(false);
        EditModePagedView strip = controller.get().mEditModePagedView;
        // Second from the end is the icons entry, which opens a sheet tagged color_icon_edit.
        strip.getChildAt(strip.getChildCount() - 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("color_icon_edit"));

        // The landscape qualifier before the recreate makes this a configuration change and not a
        // plain restart.
        RuntimeEnvironment.setQualifiers("+land");
        Launcher turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("color_icon_edit"));
        // The drag layer must come back with no vertical offset even though the sheet was open
        // when the activity went away.
        assertEquals(0f, turned.getDragLayer().getTranslationY(), 0f);
    }

    private static void swipeUp(View view) {
        // x = 50 lands on the first dock cell.
        swipeUp(view, 50);
    }

    private static void swipeUp(View view, float x) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are local to the view: the finger goes from y = 80 to y = 0 within 30 ms, a
        // short fast upward swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwipeUpOnTheDockListsAllAppsOnlyWithDockGesturesOn() {
        installApps(2);
        Launcher launcher = start();
        int before = launcher.getDragLayer().getChildCount();
        swipeUp(launcher.getHotseat());
        // With dock gestures off the swipe adds no view to the drag layer.
        assertEquals(before, launcher.getDragLayer().getChildCount());

        // Dock gestures are turned on from their settings screen.
        ActivityController<DockGesturesInfo> info = Robolectric.buildActivity(DockGesturesInfo.class).setup();
        // The settings screen shows a dialog. Its positive button turns the gestures on and
        // finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.get().isFinishing());
        swipeUp(launcher.getHotseat());
        // The app list is the first new drag layer child, and the apps sit two levels inside it.
        ViewGroup allApps = (ViewGroup) ((ViewGroup) ((ViewGroup) launcher.getDragLayer().getChildAt(before)).getChildAt(0)).getChildAt(0);
        assertEquals(2, allApps.getChildCount());
        allApps.getChildAt(1).performClick();
        // The second listed entry is app1, following the order of install.
        assertEquals("app1", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        launcher.onBackPressed();
        assertEquals(before, launcher.getDragLayer().getChildCount());
        // A swipe from an empty dock cell lists them too; once No turns the gestures off, none does.
        swipeUp(launcher.getHotseat(), launcher.getHotseat().getWidth() - 5);
        assertEquals(before + 1, launcher.getDragLayer().getChildCount());
        launcher.onBackPressed();
        // A new settings screen is needed because the first one has finished. Its negative button
        // turns the gestures off again.
        Robolectric.buildActivity(DockGesturesInfo.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(launcher.getHotseat());
        assertEquals(before, launcher.getDragLayer().getChildCount());
    }

    @Test
    public void theAppGridKeptByThePickerLaysThePagesOutAndAnIconItNoLongerHoldsMovesOn() {
        // 4 apps in the dock, 24 on the first page (4 x 6), 2 on the second.
        installApps(30);
        // The first start places the apps on the 4 x 6 grid and saves those places.
        start();
        // The grid is changed between starts, so only the next launcher lays out five rows.
        new provider.GridInterface(RuntimeEnvironment.getApplication()).setGrid("4x5");
        Launcher launcher = start();
        CellLayout first = (CellLayout) launcher.mWorkspace.getChildAt(0);
        assertEquals(5, first.mShortcutsAndWidgets.countY);
        // The first page's sixth row goes to the second page's free cells, and is kept there.
        assertEquals(20, first.mShortcutsAndWidgets.getChildCount());
        assertEquals(6, ((CellLayout) launcher.mWorkspace.getChildAt(1)).mShortcutsAndWidgets.getChildCount());
        // A third start still finds six there, so the moved places were saved.
        assertEquals(6, ((CellLayout) start().mWorkspace.getChildAt(1)).mShortcutsAndWidgets.getChildCount());
    }

    @Test
    public void overviewRemovesAPageOnlyAfterTheYes() {
        // 4 apps in the dock, 24 on the first page, 2 on the second.
        installApps(30);
        Launcher launcher = start();
        launcher.mWorkspace.enterOverviewMode(false);
        EditModePagedView strip = launcher.mEditModePagedView;
        // A long press on the first page's entry only asks. The page count stays the same until
        // the answer.
        strip.getChildAt(0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Launcher.DEFAULT_PAGE_COUNT, launcher.mWorkspace.getChildCount());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Launcher.DEFAULT_PAGE_COUNT - 1, launcher.mWorkspace.getChildCount());
        // The strip shows the pages left, then its store, picker, live wallpaper, widget, icons and settings entries.
        assertEquals(Launcher.DEFAULT_PAGE_COUNT + 5, strip.getChildCount());
        assertTrue(!dialog.isShowing());
        // The next start finds the page gone and the second page's apps on the first.
        Launcher again = start();
        assertEquals(Launcher.DEFAULT_PAGE_COUNT - 1, again.mWorkspace.getChildCount());
        CellLayout first = (CellLayout) again.mWorkspace.getChildAt(0);
        // The two apps from the old second page are now on the first page.
        assertEquals(2, first.mShortcutsAndWidgets.getChildCount());
    }

    // A finger on the window at a point, held for the given time.
    private static void touch(Launcher launcher, float x, float y, long hold) {
        View window = launcher.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + hold, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps the overview entry that stands the given count from the strip's end, at its centre on the screen.
    private static void tapEntry(Launcher launcher, int fromEnd) {
        EditModePagedView strip = launcher.mEditModePagedView;
        View entry = strip.getChildAt(strip.getChildCount() - fromEnd);
        int[] at = new int[2];
        // Screen coordinates are used because touch() sends its events to the whole window.
        entry.getLocationOnScreen(at);
        touch(launcher, at[0] + entry.getWidth() / 2f, at[1] + entry.getHeight() / 2f, 50);
    }

    @Test
    // A phone's screen, its text measured as a phone measures it.
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAFingerReachesOverviewsWidgetIconsAndSettings() {
        // Set before the start so the launcher reads it when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(com.welrovan.os14.blurfilter.TeachingView.PREF_TEACHING_DONE, true).commit();
        Launcher launcher = start();
        // A long press on the page opens overview.
        touch(launcher, 360, 700, 1000);
        tapEntry(launcher, 1);
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        tapEntry(launcher, 3);
        assertTrue(((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0) instanceof ComposeWidgetView);
        // The page is long pressed again to return to overview before the icons entry is tapped.
        touch(launcher, 360, 700, 1000);
        tapEntry(launcher, 2);
        assertNotNull(launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit"));
    }

    @Test
    public void theAppListsAToZBarShowsTheTouchedLetterAndBringsUpItsFirstRow() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Two apps a letter, A to T.
        for (int i = 0; i < 40; i++) {
            ComponentName app = new ComponentName("app" + i, "app" + i + ".Main");
            // Label letter 'A' + i / 2 gives two apps per letter: i = 0 and 1 are A, and i = 38
            // and 39 are T, so there are twenty letters.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app).nonLocalizedLabel = (char) ('A' + i / 2) + " app " + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
        // Turned on before the start so the dock has the all-apps button that is tapped below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_drawer_show_all_apps_button", true).commit();
        Launcher launcher = start();
        launcher.getHotseat().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list column is the last child added to the drag layer. Its child 0 is the scroll
        // view and child 1 the letter bar.
        ViewGroup column = (ViewGroup) launcher.getDragLayer().getChildAt(launcher.getDragLayer().getChildCount() - 1);
        android.widget.ScrollView list = (android.widget.ScrollView) column.getChildAt(0);
        com.welrovan.select.view.BaseRecyclerViewScrubber bar = (com.welrovan.select.view.BaseRecyclerViewScrubber) column.getChildAt(1);

        // E, the fifth of twenty letters: its first app is the ninth, on the third row.
        long t = SystemClock.uptimeMillis();
        // Splitting the bar's width into 20 slices, 4.5 / 20 is the middle of the fifth slice, E,
        // at a height just above its bottom edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * 4.5f / 20, bar.getHeight() - 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.scrubberIndicator.getVisibility());
        assertEquals("E", bar.scrubberIndicator.getText().toString());
        // E's apps are i = 8 and 9, so index 8 of the list's content is E's first app, on the
        // third row.
        View firstOfE = ((ViewGroup) list.getChildAt(0)).getChildAt(8);
        assertEquals("E app 8", ((ShortcutInfo) firstOfE.getTag()).title.toString());
        assertTrue(firstOfE.getTop() > 0);
        // The list scrolls so that the row's top is its new scroll position. The check that the
        // top is above zero shows a scroll really happened.
        assertEquals(firstOfE.getTop(), list.getScrollY());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() * 4.5f / 20, bar.getHeight() - 5, 0));
        // Lifting the finger hides the letter again without removing it from the layout.
        assertEquals(View.INVISIBLE, bar.scrubberIndicator.getVisibility());
    }
}

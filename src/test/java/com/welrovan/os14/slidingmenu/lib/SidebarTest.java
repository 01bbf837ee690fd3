/*
 * Exercises the sidebar that a rightward swipe on the launcher's first page opens, together with
 * each of its sections: weather, clocks, search, switches, photo and frame widgets, the flip
 * widget, the store feed cards and the section editor. Tests open the sidebar with startAndOpen,
 * or build the launcher and swipe themselves when they need the controller for a recreate or a
 * pause and resume. Sections are found either by class, through a depth-first walk of the view
 * tree, or by their index in SidebarLayoutCustom.ALL_ITEMS. Tests that need network data point the
 * shared server key at a LocalServer that serves files from the temporary folder, and in finally
 * they stop the server and clear the static weather cache.
 */
package com.welrovan.os14.slidingmenu.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.MainLooperWait.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnorio.lib.framewidget.FrameEditActivity;
import com.lib.request.PrefUtils;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.switchwidget.SettingSwitchActivity;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;
import com.welrovan.os14.widget.rahmen.SelectPhotoHideActivity;
import com.welrovan.os14.widget.search.SelectSearchStyleActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import app.search.SearchWidgetView;
import app.ui.SwitchWidgetHostView;
import clockviews.DigitalClockView;
import clockwidget.WorldClockView;
import frame.FrameWidgetView;
import server.LocalServer;
import tick.TickView;
import weather.WeatherWidgetView;

/** The sidebar behind the home screen, opened by a swipe past the first page, and its sections. */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    /**
     * Holds the files LocalServer serves and the pictures that get picked. JUnit deletes the
     * folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends a rightward drag at height 200, from x 20 to 220, to the decor view so the sliding
     * menu receives it as it would a finger. Then it idles for 400 ms so the opening settles.
     */
    private static void swipeRight(Launcher launcher) {
        View decor = launcher.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 220, 200, 0));
        idle(400);
    }

    /**
     * Relies on the SlidingMenu being the decor view's first child; the cast fails otherwise.
     */
    private static SlidingMenu menu(Launcher launcher) {
        return (SlidingMenu) ((ViewGroup) launcher.getWindow().getDecorView()).getChildAt(0);
    }

    private static Launcher startAndOpen() {
        // The home screen's window has the focus, as under the user's finger.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true).get();
        idle(0);
        swipeRight(launcher);
        return launcher;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void longPress(View view) {
        // Fails at once if no long-click listener consumed the press.
        assertTrue(view.performLongClick());
    }

    private static void layOut(View list) {
        // Both specs are 0, which is UNSPECIFIED with size 0. The fixed 1000 by 2000 layout then
        // creates the child views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private static String nextStarted(Launcher launcher) {
        // Consumes the oldest recorded launch. It throws if nothing was started.
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aSwipePastTheFirstPageOpensTheSidebarBackClosesItAndARestartKeepsItOpen() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        idle(0);
        // On page 1 the same swipe must not open the sidebar. The 700 ms idle lets the snap finish
        // before the swipe.
        launcher.mWorkspace.snapToPage(1);
        idle(700);
        swipeRight(launcher);
        assertFalse(menu(launcher).isMenuShowing());
        // Closed, the sidebar holds no sections (no clocks ticking, no fetch).
        assertEquals(0, launcher.mSidebar.contentLayout.getChildCount());

        launcher.mWorkspace.snapToPage(0);
        idle(700);
        swipeRight(launcher);
        assertTrue(menu(launcher).isMenuShowing());
        assertEquals(View.VISIBLE, menu(launcher).viewBehind.getVisibility());
        assertTrue(launcher.mSidebar.getWidth() > 0);
        // Opening fills the sections, including the one that holds a TickView.
        assertNotNull(find(launcher.mSidebar, TickView.class));

        // recreate() destroys and rebuilds the activity, and controller.get() then returns the new
        // instance. That is why the checks below read through the controller and not through
        // launcher.
        controller.recreate();
        idle(0);
        assertTrue(menu(controller.get()).isMenuShowing());
        controller.get().onBackPressed();
        idle(400);
        assertFalse(menu(controller.get()).isMenuShowing());
        // Closing hides the view behind and empties the sections again.
        assertEquals(View.INVISIBLE, menu(controller.get()).viewBehind.getVisibility());
        assertEquals(0, controller.get().mSidebar.contentLayout.getChildCount());
    }

    @Test
    public void theWeatherCardShowsTheSavedCitysReportAndItsTapOpensTheWeatherScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalServer server = new LocalServer(folder.getRoot());
        try {
            // Points the request library at the local server, so the forecast is read from the
            // file written next into the folder.
            context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).edit()
                    .putString(PrefUtils.serverKey, server.url()).commit();
            File report = new File(folder.getRoot(), "weather.welrovan.example/forecast/oslo.json");
            report.getParentFile().mkdirs();
            Files.write(report.toPath(), "{\"locationName\":\"Oslo\",\"current\":{\"temperature\":\"50\",\"code\":\"32\"},\"hourlyForecasts\":[]}".getBytes());
            // The saved city makes the sidebar's weather card request this forecast as soon as it
            // opens.
            WidgetWeatherActivity.loadWeatherPrefs(context).edit().putString("location", "Oslo, NO").commit();
            Launcher launcher = startAndOpen();
            // The report arrives off the main looper, so the test polls up to 250 times, 20 ms
            // apart, which is about five seconds, draining the looper each time until the report
            // lands.
            for (int i = 0; i < 250 && launcher.mSidebar.weatherPanel.weatherInfo == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Oslo", launcher.mSidebar.weatherPanel.weatherInfo.locationName);
            // A touch on its word Refresh (over the disc) fetches, as the disc does.
            press(launcher.mSidebar, launcher.mSidebar.weatherPanel.getChildAt(3), 50);
            // The Refresh touch must start no activity; a refresh animator being set is what shows
            // the fetch.
            assertNull(shadowOf(launcher).getNextStartedActivity());
            assertNotNull(launcher.mSidebar.weatherPanel.refreshAnimator);
            launcher.mSidebar.weatherPanel.performClick();
            assertEquals(WidgetWeatherActivity.class.getName(), nextStarted(launcher));
        } finally {
            server.stop();
            // The cache is static, so clearing it keeps this city out of later tests.
            WidgetWeatherActivity.CACHED_LIST.clear();
        }
    }

    // A finger on the sidebar over the view, scrolled into sight, held for millis.
    private static void press(SidebarLayoutCustom sidebar, View view, long millis) {
        // With immediate set to true, the sidebar scrolls at once so the view is in sight before
        // its position is read. The touch lands 5 pixels inside the view's top-left corner, in
        // sidebar coordinates. For example, a view at window (300, 900) in a sidebar at (100, 0)
        // is pressed at (205, 905).
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        sidebar.getLocationInWindow(origin);
        float x = at[0] - origin[0] + 5;
        float y = at[1] - origin[1] + 5;
        long t = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes only after millis of looper time. At 800 ms this exceeds the system's
        // long-press timeout, while 50 ms stays a tap.
        idle(millis);
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    @Test
    public void theClocksTickALongPressOverADigitalClockOpensTheirSettingsAndATapTheClockApp() {
        Launcher launcher = startAndOpen();
        TickView tick = find(launcher.mSidebar, TickView.class);
        WorldClockView worldClock = find(launcher.mSidebar, WorldClockView.class);
        idle(1000);
        // After a second of looper time the tick view's first child shows the time as hh:mm:ss.
        assertTrue(((TextView) tick.getChildAt(0)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        Calendar zone = Calendar.getInstance(TimeZone.getTimeZone("GMT-7:00"));
        // The expected hour-hand angle for UTC-7 is 30° per hour plus half a degree per minute, so
        // 4:30 gives 4×30 + 30/2 = 135°. Calendar.HOUR runs from 0 to 11, and the 1° tolerance
        // allows for the minute changing between the read and the check.
        float hour = zone.get(Calendar.HOUR) * 30 + zone.get(Calendar.MINUTE) / 2f;
        assertEquals(hour, worldClock.binding.clockHour1.getRotation(), 1f);

        press(launcher.mSidebar, find(launcher.mSidebar, DigitalClockView.class), 800);
        assertEquals(ClockSettingActivity.class.getName(), nextStarted(launcher));
        // A long press must start only the settings, not the clock's tap action as well.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        press(launcher.mSidebar, find(launcher.mSidebar, LiuDigtalClock.class), 50);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void aSearchStyleChosenFromTheSidebarsWidgetRemakesItInThatStyle() {
        Context context = RuntimeEnvironment.getApplication();
        // The saved background value 5 makes the widget start with its bar holder shown.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_search_bar_background", 5).commit();
        Launcher launcher = startAndOpen();
        SearchWidgetView widget = launcher.mSidebar.searchWidget;
        assertEquals(View.VISIBLE, widget.searchBarHolder.getVisibility());
        View settings = widget.findViewById(R.id.search_widget_settings);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart land directly on the settings view. The 500 ms idle then
        // runs whatever the tap posted before the chooser's intent is read.
        settings.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settings.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(500);
        Intent choose = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectSearchStyleActivity.class.getName(), choose.getComponent().getClassName());

        // Picking a style must rebuild the sidebar's widget as a new instance two levels below the
        // sidebar, with the bar shown and the holder gone.
        Robolectric.buildActivity(SelectSearchStyleActivity.class, choose).setup().get().findViewById(R.id.google_style).performClick();
        idle(0);
        SearchWidgetView remade = launcher.mSidebar.searchWidget;
        assertNotSame(widget, remade);
        assertEquals(launcher.mSidebar, remade.getParent().getParent());
        assertEquals(View.VISIBLE, remade.searchBar.getVisibility());
        assertEquals(View.GONE, remade.searchBarHolder.getVisibility());
    }

    @Test
    public void theSwitchWidgetAndThePhotoFrameOpenTheirSettingsAndTheFrameEditor() {
        Launcher launcher = startAndOpen();
        ViewGroup sections = launcher.mSidebar.contentLayout;
        // The children of contentLayout follow ALL_ITEMS order here because nothing has been
        // hidden or moved yet.
        SwitchWidgetHostView switches = (SwitchWidgetHostView) sections.getChildAt(SidebarLayoutCustom.ALL_ITEMS.indexOf("tools"));
        switches.findViewById(R.id.ivSetting).performClick();
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingSwitchActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(SidebarLayoutCustom.SWITCH_WIDGET_ID, settings.getIntExtra("WidgetId", 0));

        SwitchWidgetHostView frame = (SwitchWidgetHostView) sections.getChildAt(SidebarLayoutCustom.ALL_ITEMS.indexOf("photo"));
        frame.findViewById(R.id.btn_window_next).performClick();
        assertEquals(SelectPhotoHideActivity.class.getName(), nextStarted(launcher));
    }

    @Test
    public void aTapOnTheBluetoothTileWithoutItsPermissionShowsThePromptWhoseButtonAsksForIt() {
        Launcher launcher = startAndOpen();
        ViewGroup sections = launcher.mSidebar.contentLayout;
        SwitchWidgetHostView switches = (SwitchWidgetHostView) sections.getChildAt(SidebarLayoutCustom.ALL_ITEMS.indexOf("tools"));
        // The first tile is Bluetooth, and SDK 35 has not granted BLUETOOTH_CONNECT.
        switches.findViewById(R.id.btnIcon1).performClick();
        // The prompt is an AppCompat dialog read as Robolectric's latest dialog. Its positive
        // button leads to the runtime permission request.
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(android.Manifest.permission.BLUETOOTH_CONNECT,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFramePickThatIsNoPictureKeepsThePhotoSavedBefore() throws Exception {
        Launcher launcher = startAndOpen();
        File photo = folder.newFile("photo.png"), text = folder.newFile("notes.txt");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(text.toPath(), "not a picture".getBytes());
        // A real picture and then a text file go through the same steps: open the picker, return
        // the file's URI, crop.
        for (File picked : new File[] {photo, text}) {
            ViewGroup sections = launcher.mSidebar.contentLayout;
            sections.getChildAt(SidebarLayoutCustom.ALL_ITEMS.indexOf("photo")).findViewById(R.id.btn_window_next).performClick();
            SelectPhotoHideActivity select = Robolectric.buildActivity(SelectPhotoHideActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picked)));
            Robolectric.buildActivity(CropPhotoActivity.class, shadowOf(select).getNextStartedActivity()).setup();
            idle(0);
        }
        // The second pick shows the frame-photo failure toast, yet the file saved from the first
        // pick still has content.
        assertEquals(launcher.getString(R.string.frame_photo_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.getFileStreamPath("rahmen_" + SidebarLayoutCustom.PHOTO_FRAME_ID + ".png").length() > 0);
    }

    @Test
    public void theFrameWidgetsLongPressOpensItsEditorWhosePhotoItShowsOnceSaved() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        idle(0);
        swipeRight(launcher);
        longPress(find(launcher.mSidebar, FrameWidgetView.class));
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SidebarLayoutCustom.FRAME_WIDGET_ID, edit.getIntExtra("widget_id", -1));
        // The edit intent must resolve to an activity declared in the manifest.
        assertNotNull(launcher.getPackageManager().resolveActivity(edit, 0));

        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, edit).setup().get();
        // A tap on the widget asks for a photo with a result. The answer gives the crop path and
        // the source path as file URIs of two empty files from the folder.
        editor.getWidgetView().performClick();
        File cropped = folder.newFile("crop.png");
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_crop_photo_path", Uri.fromFile(cropped))
                        .putExtra("selected_photo_file_path", Uri.fromFile(folder.newFile("source.png"))));
        editor.getBinding().actionButton.performClick();
        idle(0);
        // Pausing and resuming the launcher makes the sidebar's frame widget read the saved photo
        // path again.
        controller.pause().resume();
        assertEquals(cropped.getPath(), find(launcher.mSidebar, FrameWidgetView.class).photoPath);
    }

    @Test
    public void aFrameTappedInTheEditorIsShownSavedAndDrawnByTheSidebarsFrameWidget() throws Exception {
        LocalServer server = new LocalServer(folder.getRoot());
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).edit()
                    .putString(PrefUtils.serverKey, server.url()).commit();
            File frames = new File(folder.getRoot(), "res.widgetres.example/frames/index.json");
            frames.getParentFile().mkdirs();
            // The index lists three frames, so once the editor's list holds all three, child 1 is
            // Frame8.
            Files.write(frames.toPath(), "{\"nodes\":[{\"frame_name\":\"Frame3\"},{\"frame_name\":\"Frame8\"},{\"frame_name\":\"Frame17\"}],\"version\":\"1\"}".getBytes());
            ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
            Launcher launcher = controller.get();
            idle(0);
            swipeRight(launcher);
            longPress(find(launcher.mSidebar, FrameWidgetView.class));
            FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            RecyclerView rows = editor.getBinding().themeRv;
            // Waits until the frame index has loaded from the local server into the editor's list.
            waitFor(() -> rows.getAdapter().getItemCount() == 3);
            layOut(rows);
            rows.getChildAt(1).performClick();
            assertEquals("Frame8", editor.getWidgetView().frameName);
            editor.getBinding().actionButton.performClick();
            idle(0);
            controller.pause().resume();
            assertEquals("Frame8", find(launcher.mSidebar, FrameWidgetView.class).frameName);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFlipWidgetTurnsOnATapAndItsLongPressSheetTurnsOnAutoFlip() {
        Launcher launcher = startAndOpen();
        FlipWidgetView flip = find(launcher.mSidebar, FlipWidgetView.class);
        flip.performClick();
        idle(400);
        // After a tap and 400 ms of idle the flipper shows its second child, index 1.
        assertEquals(1, flip.getDisplayedChild());
        longPress(flip);
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet) ShadowDialog.getLatestDialog();
        // Tapping the sheet's item turns on automatic flipping, which isFlipping reports.
        sheet.holder.itemView.performClick();
        assertTrue(flip.isFlipping());
    }

    @Test
    public void theStoresFeedCardsShowAndOpenTheirSections() {
        Launcher launcher = startAndOpen();
        ThemeFeedView themes = find(launcher.mSidebar, ThemeFeedView.class);
        // A positive height shows that the card was laid out and is visible, not collapsed.
        assertTrue(themes.getHeight() > 0);
        themes.performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("THEME", store.getStringExtra("tab"));
        find(launcher.mSidebar, LiveWallpaperFeedView.class).performClick();
        assertEquals("LIVE_WALLPAPER", shadowOf(launcher).getNextStartedActivity().getStringExtra("tab"));
    }

    // The sidebar's Edit row opens the editor: its shown list, its hidden list and Save.
    private static ViewGroup openEditor(Launcher launcher) {
        // The Edit row is the last section. Children 0, 1 and 2 of the returned root are the shown
        // list, the hidden list and Save.
        ViewGroup sections = launcher.mSidebar.contentLayout;
        sections.getChildAt(sections.getChildCount() - 1).performClick();
        SidebarEditActivity editor = Robolectric.buildActivity(SidebarEditActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        return (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
    }

    // Taps the first hidden section count times, each shown at the end of the sidebar.
    private static void showHidden(ViewGroup editor, int count) {
        // The hidden list is laid out again before every tap, because each tap moves its first
        // entry out, and a second of idle lets the move finish.
        RecyclerView hidden = (RecyclerView) editor.getChildAt(1);
        for (int i = 0; i < count; i++) {
            layOut(hidden);
            hidden.getChildAt(0).performClick();
            idle(1000);
        }
    }

    @Test
    public void theEditorHidesASectionShowsTheHiddenOnesAndTheSidebarFollows() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        idle(0);
        swipeRight(launcher);
        ViewGroup root = openEditor(launcher);
        SidebarEditActivity editor = (SidebarEditActivity) root.getContext();
        // Three weather sections start out hidden, in this order.
        assertEquals("[galaxy_weather, weather_widget, toolbox_weather]", editor.disabledItems.toString());
        RecyclerView shown = (RecyclerView) root.getChildAt(0);
        layOut(shown);
        // Hiding child 1 adds it to the hidden list after the three weather entries. Showing the
        // first hidden entry four times then appends all four to the shown list in that order, so
        // clock ends up last, as the saved string shows.
        shown.getChildAt(1).performClick();
        showHidden(root, 4);
        root.getChildAt(2).performClick();

        // Save writes the shown order, with each name followed by a semicolon.
        assertEquals("weather;search;tools;photo;frame;flip;theme;live_wallpaper;galaxy_weather;weather_widget;toolbox_weather;clock;",
                editor.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null));
        assertTrue(editor.isFinishing());
        controller.pause().resume();
        ViewGroup sections = launcher.mSidebar.contentLayout;
        // After the resume the sidebar rebuilds from the saved order. The section just before the
        // trailing Edit row holds the TickView, so clock is last.
        assertNotNull(find(sections.getChildAt(sections.getChildCount() - 2), TickView.class));
    }

    @Test
    public void theOtherWeatherWidgetsShownFromTheEditorShowTheReportInTheUnitNowChosenAndOpenTheWeatherScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalServer server = new LocalServer(folder.getRoot());
        try {
            context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).edit()
                    .putString(PrefUtils.serverKey, server.url()).commit();
            File report = new File(folder.getRoot(), "weather.welrovan.example/forecast/oslo.json");
            report.getParentFile().mkdirs();
            Files.write(report.toPath(), "{\"locationName\":\"Oslo\",\"current\":{\"temperature\":\"50\",\"code\":\"32\"},\"hourlyForecasts\":[]}".getBytes());
            SharedPreferences weather = WidgetWeatherActivity.loadWeatherPrefs(context);
            weather.edit().putString("location", "Oslo, NO").commit();
            ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
            Launcher launcher = controller.get();
            idle(0);
            swipeRight(launcher);
            for (int i = 0; i < 250 && launcher.mSidebar.weatherPanel.weatherInfo == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The weather screen's °C check, after the card showed 50°F.
            weather.edit().putString("unit", "C").commit();
            ViewGroup editor = openEditor(launcher);
            // Shows the three hidden weather sections; clicking child 2 then saves.
            showHidden(editor, 3);
            editor.getChildAt(2).performClick();
            controller.pause().resume();
            idle(0);

            ToolboxWeatherView toolbox = find(launcher.mSidebar, ToolboxWeatherView.class);
            // The report's 50°F is converted into the unit chosen after the card showed it: (50 −
            // 32) × 5 / 9 = 10, giving 10°C.
            assertEquals("10°C", toolbox.weatherInfo.temperatureText);
            // Each of the three weather widgets must open the weather screen on a tap. Each read
            // consumes one recorded launch.
            for (View widget : new View[] {find(launcher.mSidebar, GalaxyWeatherWidget.class),
                    find(launcher.mSidebar, WeatherWidgetView.class), toolbox}) {
                widget.performClick();
                assertEquals(WidgetWeatherActivity.class.getName(), nextStarted(launcher));
            }
        } finally {
            server.stop();
            WidgetWeatherActivity.CACHED_LIST.clear();
        }
    }
}

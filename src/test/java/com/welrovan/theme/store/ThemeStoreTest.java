/*
 * Checks, under Robolectric, the theme store's screens end to end: a tag filter row's single
 * selection, the saved sort as the sort dialog shows it and as the latest themes follow it, the
 * wallpaper preview's drag bounds, the wallpaper handler's result toasts, and setting the
 * wallpaper of a downloaded theme or a store item. Before each test, a LocalServer rooted in a
 * fresh temporary folder starts and its URL goes into the store's preferences, so every screen
 * built in the test talks to it. The server is stopped after the test. Asynchronous work is
 * finished by waiting on the task and then idling the main looper, which runs the callbacks posted
 * to it.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.lib.request.PrefUtils;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.themestore.ui.ThemeOptionAdapter;
import app.themestore.ui.WallpaperSetHandler;
import app.themestore.ui.DownloadedThemeWallpaperTask;
import model.ThemeItem;
import model.WallpaperData;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * A new folder for each test, removed afterwards, so the server's files never carry over from
     * one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    // The store's screens ask the stand-in server, which has nothing for them here.
    @Before
    public void startServer() throws Exception {
        server = new LocalServer(folder.getRoot());
        // Written under PrefUtils.serverKey before the test body builds any activity, so the
        // screens read this test's server URL; commit() returns only once the value is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.prefName, 0).edit()
                .putString(PrefUtils.serverKey, server.url()).commit();
    }

    @After
    public void stopServer() {
        // JUnit runs this after a failing test too, so a server never outlives its test.
        server.stop();
    }

    /**
     * Fills a fresh FlowLayout through the activity's own fillTags; selected is the preselected
     * tag's index as a string, e.g. "0" for the first tag.
     */
    private static FlowLayout row(NewThemeTabActivity activity, ArrayList<String> tags, String selected) {
        FlowLayout layout = new FlowLayout(activity);
        activity.fillTags(tags, layout, selected);
        return layout;
    }

    /**
     * Starting from tag 0, a tap on tag 2 moves the single selection there and selectedIndex
     * becomes "2". A second tap on tag 2 leaves no tag selected, sets selectedIndex to null and
     * sets selectionCleared.
     */
    @Test
    public void aFilterRowKeepsOneTagAndASecondTapClearsIt() {
        NewThemeTabActivity activity = Robolectric.buildActivity(NewThemeTabActivity.class).setup().get();
        FlowLayout layout = row(activity, new ArrayList<>(Arrays.asList("Dark", "Light", "Neon")), "0");
        assertTrue(layout.getChildAt(0).isSelected());

        layout.getChildAt(2).performClick();
        assertFalse(layout.getChildAt(0).isSelected());
        assertTrue(layout.getChildAt(2).isSelected());
        assertEquals("2", layout.selectedIndex);

        layout.getChildAt(2).performClick();
        assertFalse(layout.getChildAt(2).isSelected());
        assertNull(layout.selectedIndex);
        assertTrue(layout.selectionCleared);
    }

    @Test
    public void theSortDialogChecksTheSavedSortAndTheViewFollowsIt() {
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // Sort index 1 is saved after setup(). The adapter below gets it as its checked value, and
        // the latest view is expected to use it once reloaded.
        activity.getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", 1).commit();
        ThemeOptionAdapter adapter = new ThemeOptionAdapter(activity, new int[]{0, 1, 2, 3},
                activity.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0),
                new String[]{"a", "b", "c", "d"});
        FrameLayout parent = new FrameLayout(activity);
        // With the values {0, 1, 2, 3}, the saved 1 marks row 1 as checked and leaves row 0
        // unchecked.
        assertFalse(((CheckedTextView) adapter.getView(0, null, parent).findViewById(R.id.ctv_label)).isChecked());
        assertTrue(((CheckedTextView) adapter.getView(1, null, parent).findViewById(R.id.ctv_label)).isChecked());

        // Two themes with 3 and 9 likes are added in that order. After reload the test expects [9
        // likes, 3 likes], so under sort 1 the theme with more likes comes first.
        ThemeItem few = new ThemeItem();
        few.likeCount = 3;
        ThemeItem many = new ThemeItem();
        many.likeCount = 9;
        activity.latestView.loadedThemes.addAll(Arrays.asList(few, many));
        activity.latestView.reload();
        assertEquals(1, ThemeLatestView.latestSort);
        assertEquals(Arrays.asList(many, few), activity.latestView.themes);
    }

    /**
     * A 400×100 bitmap in a 100×100 view may move left at most to −300. Pressing at x 200 and
     * moving to 150 shifts it by −50. The next move, to 400, would give a positive translation,
     * past the image's left edge, and the translation stays at −50, so that whole move is ignored
     * rather than cut off at the edge.
     */
    @Test
    public void aDragPansThePreviewAndAMovePastTheEdgeIsDropped() {
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class).setup().get();
        TransformSetImageView preview = activity.previewImage;
        preview.setImageBitmap(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
        preview.layout(0, 0, 100, 100);
        // 100 − 400 = −300: the view's width minus the wider bitmap's width.
        assertEquals(-300f, preview.minTranslateX, 0f);

        touch(preview, MotionEvent.ACTION_DOWN, 200);
        touch(preview, MotionEvent.ACTION_MOVE, 150);
        float[] values = new float[9];
        preview.transformMatrix.getValues(values);
        assertEquals(-50f, values[Matrix.MTRANS_X], 0f);

        touch(preview, MotionEvent.ACTION_MOVE, 400);
        preview.transformMatrix.getValues(values);
        assertEquals(-50f, values[Matrix.MTRANS_X], 0f);
    }

    private static void touch(View view, int action, float x) {
        // Down time 0, event time 10, y fixed at 50 (mid-height of the 100 px view) and no meta
        // state; only x varies between calls. recycle() hands the event back to the pool after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(0, 10, action, x, 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theWallpaperResultShowsItsToast() {
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class).setup().get();
        // Message 1001 must hide the loading view and show the save-failed toast. The view is made
        // visible first, so an INVISIBLE state can only come from the handler.
        assertTrue(activity.handler instanceof WallpaperSetHandler);
        activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        activity.handler.sendEmptyMessage(1001);
        // sendEmptyMessage only queues the message; idling the main looper delivers it before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(activity.getString(R.string.save_custom_wallpaper_failed), ShadowToast.getTextOfLatestToast());

        // Message 1002 gives the success toast; the loading view is not checked this time.
        activity.handler.sendEmptyMessage(1002);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingAThemeSetsItsWallpaperAtTheSuggestedSize() throws Exception {
        ThemeItem theme = new ThemeItem();
        theme.name = "Blue";
        ThemeDownloadActivity activity = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent().putExtra("theme_data", theme)).setup().get();
        File file = File.createTempFile("wallpaper", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×20 JPEG. The expected wallpaper width below comes from the display, not from
            // this size.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Installed and shown by the test so it can check that the task dismisses it when done.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.show();

        // get() returns when the background work ends. The task's result step is posted to the
        // main looper, and idle() then runs it.
        new DownloadedThemeWallpaperTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file.getPath()).get();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The expected width is twice the display's shorter side, e.g. 640 on a 320×470 display.
        assertEquals(2 * Math.min(width, activity.getResources().getDisplayMetrics().heightPixels), set.getWidth());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Theme applied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // An unreadable file sets nothing, but the apply still ends.
        activity.progressDialog.show();
        // The same activity and dialog are reused and only the path differs; no toast or wallpaper
        // is checked for this run.
        new DownloadedThemeWallpaperTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file.getPath() + ".gone").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void aStoreWallpaperIsSetOnBothScreensAndKeptForTheMineTab() throws Exception {
        File file = File.createTempFile("sea", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // SAVE_DIR outlives the activity, so it is emptied first. Otherwise a leftover sea.jpg
        // would pass the exists check and the list check without this run.
        WallpaperSetActivity.SAVE_DIR.mkdirs();
        for (File old : WallpaperSetActivity.SAVE_DIR.listFiles()) {
            old.delete();
        }
        WallpaperData wallpaper = new WallpaperData();
        wallpaper.name = "sea";
        // The url is the temp JPEG's path. The name becomes the kept file's name, sea.jpg, as
        // asserted below.
        wallpaper.url = file.getPath();
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent().putExtra("wallpaper_data", wallpaper)).setup().get();
        // The mine tab's wallpaper page, open underneath, hears the set and lists the kept copy first.
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class, new Intent().putExtra("tab", 1)).setup().get();

        // Set, then "Both" in the destination dialog (target 3).
        activity.findViewById(R.id.set_button).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 2, 2);
        // Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each round,
        // until the mine page lists a wallpaper. Unlike MainLooperWait, this loop never fails by
        // itself, so a timeout shows up as the get(0) below failing.
        for (int i = 0; i < 500 && mine.wallpaperView.wallpapers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Both the system bitmap and the lock bitmap are expected to be twice the activity's width
        // in pixels, e.g. 640 for 320, whatever the 30×60 source.
        assertEquals(2 * activity.displayMetrics.widthPixels, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(2 * activity.displayMetrics.widthPixels, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertEquals(activity.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(WallpaperSetActivity.SAVE_DIR, "sea.jpg").exists());
        assertEquals(new File(WallpaperSetActivity.SAVE_DIR, "sea.jpg").getPath(),
                ((app.themestore.ui.MineWallpaperItem) mine.wallpaperView.wallpapers.get(0)).path);
        // The first broadcast the application sent carries this action.
        assertEquals("action_theme_install_update",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}

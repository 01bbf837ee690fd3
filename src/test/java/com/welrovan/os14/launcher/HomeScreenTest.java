package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static void installApps(int count) {
        for (int i = 0; i < count; i++) {
            ComponentName app = new ComponentName("app" + i, "app" + i + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
    }

    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void installedAppsFillTheDockThenThePagesAndATapStartsOne() {
        installApps(6);
        Launcher launcher = start();
        CellLayout dock = launcher.getHotseat().curLayout;
        CellLayout first = (CellLayout) launcher.mWorkspace.getChildAt(0);
        assertEquals(Hotseat.COUNT, dock.mShortcutsAndWidgets.getChildCount());
        assertEquals(2, first.mShortcutsAndWidgets.getChildCount());
        BubbleTextView second = (BubbleTextView) first.mShortcutsAndWidgets.getChildAt(1);
        assertEquals(1, ((ItemInfo) second.getTag()).cellX);

        second.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(((ShortcutInfo) second.getTag()).intent.getComponent(), started.getComponent());
    }

    @Test
    public void aFolderJoinsItsPageLaterOpensOnATapAndLeavesWhenClosed() {
        installApps(2);
        start();
        // The first start made the database; a folder of both apps is put on page 1.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("launcher.db", 0, null);
        ContentValues folder = new ContentValues();
        folder.put("title", "Tools");
        folder.put("container", ItemInfo.CONTAINER_DESKTOP);
        folder.put("screen", 1);
        folder.put("cellX", 2);
        folder.put("cellY", 3);
        folder.put("itemType", LauncherModel.ITEM_TYPE_FOLDER);
        long folderId = db.insert("favorites", null, folder);
        ContentValues into = new ContentValues();
        into.put("container", folderId);
        db.update("favorites", into, "itemType = 0", null);
        db.close();

        Launcher launcher = start();
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(1);
        FolderIcon icon = (FolderIcon) page.mShortcutsAndWidgets.getChildAt(0);
        assertEquals(2, ((ItemInfo) icon.getTag()).cellX);
        assertEquals(2, icon.preview.getChildCount());

        icon.preview.performClick();
        Folder opened = icon.folder;
        assertSame(launcher.getDragLayer(), opened.getParent());
        assertEquals(2, opened.itemsInReadingOrder.size());

        opened.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(opened.getParent());
    }

    @Test
    public void overviewRemovesAPageOnlyAfterTheYes() {
        Launcher launcher = start();
        launcher.mWorkspace.enterOverviewMode(false);
        EditModePagedView strip = launcher.mEditModePagedView;
        strip.getChildAt(2).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Launcher.DEFAULT_PAGE_COUNT, launcher.mWorkspace.getChildCount());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Launcher.DEFAULT_PAGE_COUNT - 1, launcher.mWorkspace.getChildCount());
        // The strip shows the pages left, and the settings entry after them.
        assertEquals(Launcher.DEFAULT_PAGE_COUNT, strip.getChildCount());
        assertTrue(!dialog.isShowing());
    }
}

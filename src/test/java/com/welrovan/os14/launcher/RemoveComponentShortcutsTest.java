package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoveComponentShortcutsTest {

    @Test
    public void duplicateShortcutsOfAComponentGoKeepingTheFirstPlaced() {
        for (int i = 0; i <= Hotseat.COUNT; i++) {
            ComponentName app = new ComponentName("app" + i, "app" + i + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(0);
        ShortcutInfo original = (ShortcutInfo) page.mShortcutsAndWidgets.getChildAt(0).getTag();
        int items = LauncherModel.sBgDataModel.workspaceItems.size();
        for (int i = 0; i < 2; i++) {
            ShortcutInfo copy = new ShortcutInfo();
            copy.intent = new Intent(original.intent);
            copy.container = ItemInfo.CONTAINER_DESKTOP;
            copy.cellX = i + 1;
            LauncherModel.addItemToDatabase(launcher, copy, 0);
            page.addViewToCellLayout(launcher.createShortcut(copy), copy);
        }

        new RemoveComponentShortcutsRunnable(1, launcher, original.toComponentKey()).run();

        assertEquals(items, LauncherModel.sBgDataModel.workspaceItems.size());
        assertEquals(1, page.mShortcutsAndWidgets.getChildCount());
        assertSame(original, page.mShortcutsAndWidgets.getChildAt(0).getTag());
    }
}

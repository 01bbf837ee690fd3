package com.welrovan.os14.slidingmenu.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SidebarEditActivityTest {
    @Test
    public void theSidebarsEditRowOpensTheEditorWhereATappedSectionIsHiddenAndSaveKeepsTheShownOrder() {
        Activity host = Robolectric.setupActivity(Activity.class);
        SidebarLayoutCustom sidebar = new SidebarLayoutCustom(host);
        sidebar.contentLayout.getChildAt(sidebar.contentLayout.getChildCount() - 1).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SidebarEditActivity.class.getName(), started.getComponent().getClassName());
        SidebarEditActivity activity = Robolectric.buildActivity(SidebarEditActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView shown = (RecyclerView) root.getChildAt(0);
        shown.measure(0, 0);
        shown.layout(0, 0, 1000, 2000);

        shown.getChildAt(1).performClick();
        ((Button) root.getChildAt(2)).performClick();

        assertEquals("[clock]", activity.disabledItems.toString());
        assertEquals("weather;recent_apps;tools;", activity.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null));
        assertTrue(SidebarLayoutCustom.needsRefresh);
        assertTrue(activity.isFinishing());
    }
}

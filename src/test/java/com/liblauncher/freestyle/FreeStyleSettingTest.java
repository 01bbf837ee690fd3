/*
 * Starts the free-style widget's configure screen the way a widget host does: it resolves the
 * activity for ACTION_APPWIDGET_CONFIGURE within this package and launches it for widget id 9. It
 * then taps the last of the four shapes in the ShapeView and presses Save. Save must store
 * "square" for that id through FreeStyleHelper and end the screen with RESULT_OK.
 */
package com.liblauncher.freestyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.liblauncher.freestyle.util.ShapeView;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import freestyle.FreeStyleHelper;

/** The free-style widget's set-up, started as a widget host starts a widget's configure screen. */
@RunWith(RobolectricTestRunner.class)
public class FreeStyleSettingTest {

    @Test
    public void theConfigureScreenShowsTheShapesAndSavesThePickedOneForItsWidget() {
        Context context = RuntimeEnvironment.getApplication();
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9);
        // Resolves only within the app's own package; if no activity declares the configure
        // action, screen is null and the next line throws.
        ResolveInfo screen = context.getPackageManager().resolveActivity(configure, 0);
        configure.setClassName(context, screen.activityInfo.name);
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class, configure).setup().get();
        // The first child of the content frame is the inflated layout root; its second child is
        // the shape picker.
        ViewGroup root = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        ShapeView shapes = (ShapeView) root.getChildAt(1);
        assertEquals(4, shapes.shapes.size());
        // A tap on the last quarter picks the square; Save keeps it for widget 9.
        long t = SystemClock.uptimeMillis();
        // The rightmost pixel, so the tap lands on the last shape; y 10 is near the top.
        float x = shapes.getWidth() - 1;
        // A DOWN and an UP at the same point and time make a tap.
        shapes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        shapes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        // The widget id from the launching intent is what Save stores the shape under.
        settings.findViewById(R.id.save_free_style).performClick();
        assertEquals("square", FreeStyleHelper.getShape(context, 9));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}

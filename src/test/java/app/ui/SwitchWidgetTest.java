/*
 * Drives the switch widget and its photo-frame variant in a Robolectric activity, opens the
 * settings or crop screen they lead to, and checks that what those screens save flows back into
 * the same widget instance. The settings screen gets the widget id through the intent that the
 * gear button starts. The children of its root are used by index: the tile grid, then the
 * checkable list, then the OK button. After each save the main looper is idled, and only then is
 * the updated widget checked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.switchwidget.SettingSwitchActivity;
import com.welrovan.os14.switchwidget.SwitchViewImageView;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import switches.BluetoothSwitch;
import switches.SystemSwitch;

/** The switch and photo-frame widgets follow what their settings screens save. */
@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTest {

    @Test
    public void theSwitchesChosenInTheSettingsReplaceTheWidgetsButtons() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Widget id 5, and the last argument 0 yields the switch layout with its btnIcon buttons,
        // while 1 in the third test yields the photo frame.
        SwitchWidgetHostView widget = new SwitchWidgetHostView(home, 5, 0);
        home.setContentView(widget);
        SwitchViewImageView first = widget.findViewById(R.id.btnIcon1);
        // Before any save the first button holds the Bluetooth switch, which the last check must
        // see replaced.
        assertTrue(first.switchItem instanceof BluetoothSwitch);
        // Taken off the page and put back, the widget still hears the settings' save.
        home.setContentView(new android.view.View(home));
        home.setContentView(widget);

        // The gear starts the settings screen, and the extra carries this widget's id so the save
        // reaches widget 5 and not another.
        widget.findViewById(R.id.ivSetting).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(5, open.getIntExtra("WidgetId", 0));
        SettingSwitchActivity settings = Robolectric.buildActivity(SettingSwitchActivity.class, open).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the settings root is the list of switches to show, checked by position.
        ListView list = (ListView) root.getChildAt(1);
        // Bluetooth out, brightness in.
        list.setItemChecked(0, false);
        list.setItemChecked(4, true);
        // Child 2 is OK, and it stores the checked switches for widget 5.
        root.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With Bluetooth unchecked, the first button now holds a SystemSwitch.
        assertTrue(((SwitchViewImageView) widget.findViewById(R.id.btnIcon1)).switchItem instanceof SystemSwitch);
    }

    @Test
    public void theSwitchSettingsTilesSwapAndOkSavesTheirOrder() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A separate id, 7, so the order saved here is read back under its own key.
        SwitchWidgetHostView widget = new SwitchWidgetHostView(home, 7, 0);
        home.setContentView(widget);
        widget.findViewById(R.id.ivSetting).performClick();
        SettingSwitchActivity settings = Robolectric.buildActivity(SettingSwitchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        com.welrovan.os14.switchwidget.util.DraggableGridView tiles = (com.welrovan.os14.switchwidget.util.DraggableGridView) root.getChildAt(0);
        // The widget's switches in its order; a long press on the first shakes them all, a tap on the second swaps the two.
        tiles.getChildAt(0).performLongClick();
        // After the long press the grid is in shaking mode, and even the fourth tile carries an
        // animation.
        assertTrue(tiles.shaking);
        assertTrue(tiles.getChildAt(3).getAnimation() != null);
        tiles.getChildAt(1).performClick();
        root.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The defaults were bluetooth, wifi, rotation, ringer, and swapping tiles 0 and 1 gives
        // wifi, bluetooth, so Bluetooth moves to the second button.
        assertTrue(((SwitchViewImageView) widget.findViewById(R.id.btnIcon2)).switchItem instanceof BluetoothSwitch);
        assertEquals(java.util.Arrays.asList("wifi", "bluetooth", "rotation", "ringer"), util.ToastUtil.loadSwitchKeys(home, 7));
    }

    @Test
    public void aCroppedPhotoReachesThePhotoFrameWidget() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 is the photo frame with id 6, taken off and re-attached like the first widget, so
        // it must still receive the crop.
        SwitchWidgetHostView frame = new SwitchWidgetHostView(home, 6, 1);
        home.setContentView(frame);
        home.setContentView(new android.view.View(home));
        home.setContentView(frame);
        ImageView photo = frame.findViewById(R.id.imageView);
        // Cleared so that the next non-null drawable can only come from the crop.
        photo.setImageDrawable(null);

        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The widget_id extra 6 matches the frame, and the data URI points at the 8 by 4 PNG
        // written above.
        Intent crop = new Intent(home, CropPhotoActivity.class).setData(Uri.fromFile(picked)).putExtra("widget_id", 6);
        Robolectric.buildActivity(CropPhotoActivity.class, crop).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(photo.getDrawable());
        // The middle square of the 8x4 photo.
        assertEquals(4, photo.getDrawable().getIntrinsicWidth());
    }
}

/*
 * Hosts one launcher widget in one of two layouts picked by type: type 1 shows a stored photo with
 * a next button, and any other type shows a row of four switch buttons built from stored switch
 * keys, plus a settings button. The constructor inflates the layout, creates the type's broadcast
 * receiver and fills the view. data holds the switch key list or the PickerCallbacks that loaded
 * the photo entry. Receivers are registered in onAttachedToWindow and unregistered in
 * onDetachedFromWindow, and for switches the detach step also finds the row by widgetId and resets
 * its four icons.
 */
package app.ui;

import app.callbacks.PickerCallbacks;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.manager.SwitchWidgetSettingsReceiver;
import com.welrovan.os14.launcher.LauncherKKWidgetHostView;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.switchwidget.SwitchViewImageView;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;
import com.weather.widget.WidgetBroadcastReceiver;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.click.ActionClickListener2;

import storage.StoredEntry;

import util.ToastUtil;

import ui.messages.AnalyticsLogger;

public final class SwitchWidgetHostView extends LauncherKKWidgetHostView {

    /**
     * Fixed at construction; it selects the layout, the receiver and the attach and detach paths.
     */
    public final int type;

    public static final int DEFAULT_TYPE = 0;

    /**
     * An ArrayList of switch keys for the switch layout, or the PickerCallbacks for type 1.
     */
    public Object data;
    /**
     * For the switch layout it is set to null after a successful unregister and recreated on the
     * next attach.
     */
    public BroadcastReceiver receiver;
    /**
     * Also used as the view id of the switch row, so onDetachedFromWindow can look the row up.
     */
    public final int widgetId;
    /**
     * inflate with a non-null root attaches the layout and returns that root, so this field is the
     * host view itself.
     */
    public final View container;

    public SwitchWidgetHostView(Context context, int widgetId, int type) {
        super(context, null);
        this.type = type;

        switch (type) {
            default: {
                this.receiver = new SwitchWidgetSettingsReceiver(this, 3);
                this.widgetId = widgetId;
                // bindSwitches then removes what this inflates and adds the switch row in its
                // place.
                this.container = (ViewGroup) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131559169, this);
                this.bindSwitches();
                break;
            }
            case 1: {
                WidgetBroadcastReceiver updateReceiver = new WidgetBroadcastReceiver(this, 8);
                this.receiver = updateReceiver;
                this.widgetId = widgetId;
                container = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131559099, this);
                container.findViewById(R.id.btn_window_next).setOnClickListener(new ActionClickListener2(this, 16));
                PickerCallbacks pickerCallbacks = new PickerCallbacks(context);
                this.data = pickerCallbacks;
                // Type 1 registers on each attach, as type 0 does (see onAttachedToWindow).
                StoredEntry entry = pickerCallbacks.loadEntry(widgetId);
                // Without a stored entry the inflated layout's own image stays in place.
                if (entry != null) {
                    this.bindPhoto(entry);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Reads the widget's switch keys, creates a switch item for each of the first four, binds each
     * item to its icon view and then swaps the row into the container. The context must be an
     * Activity and the key list must hold at least four entries, or the cast or get fails; calling
     * it again replaces the row instead of adding a second one.
     */
    public void bindSwitches() {
        Context context = this.getContext();
        this.data = ToastUtil.loadSwitchKeys(context, this.widgetId);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View switches = inflater.inflate(2131559173, null);
        switches.setId(this.widgetId);
        Activity scanner = (Activity) context;
        WidgetBase switch1 = AnalyticsLogger.createSwitch(scanner, (String) ((ArrayList) this.data).get(0));
        WidgetBase switch2 = AnalyticsLogger.createSwitch(scanner, (String) ((ArrayList) this.data).get(1));
        WidgetBase switch3 = AnalyticsLogger.createSwitch(scanner, (String) ((ArrayList) this.data).get(2));
        WidgetBase switch4 = AnalyticsLogger.createSwitch(scanner, (String) ((ArrayList) this.data).get(3));

        SwitchViewImageView switchImageView = switches.findViewById(R.id.btnIcon1);
        SwitchViewImageView switchImageView2 = switches.findViewById(R.id.btnIcon2);
        SwitchViewImageView switchImageView3 = switches.findViewById(R.id.btnIcon3);
        SwitchViewImageView switchImageView4 = switches.findViewById(R.id.btnIcon4);

        // The settings button opens SettingSwitchActivity for this widget id through
        // WidgetClickListener mode 0.
        switches.findViewById(R.id.ivSetting).setOnClickListener(new WidgetClickListener(0, this, context));
        switchImageView.reset();
        switchImageView.switchItem = switch1;
        switch1.bindIcon(switchImageView);

        switchImageView2.reset();
        switchImageView2.switchItem = switch2;
        switch2.bindIcon(switchImageView2);

        switchImageView3.reset();
        switchImageView3.switchItem = switch3;
        switch3.bindIcon(switchImageView3);

        switchImageView4.reset();
        switchImageView4.switchItem = switch4;
        switch4.bindIcon(switchImageView4);

        ViewGroup container = (ViewGroup) this.container;
        container.removeAllViews();
        container.addView(switches);
    }

    /**
     * Shows the entry's first file, read from app-private storage; when there is no file name it
     * shows a default image chosen from entry.value, which must parse as an int.
     */
    public void bindPhoto(StoredEntry entry) {
        Bitmap decodedBitmap = null;
        String imagePath = null;
        // An empty file list leaves imagePath null, which falls through to the default image.
        try {
            imagePath = (String) entry.files.get(0);
        } catch (IndexOutOfBoundsException e) {}

        ImageView imageView = (ImageView) this.container.findViewById(R.id.imageView);
        if (imagePath != null && !imagePath.equals("")) {
            Context context = this.getContext();
            try {
                try (java.io.FileInputStream in = context.openFileInput(imagePath)) {
                    decodedBitmap = BitmapFactory.decodeStream(in);
                }
            }
            catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // If reading failed or decodeStream could not decode the file, decodedBitmap is null
            // and the view shows no image.
            imageView.setImageBitmap(decodedBitmap);

        } else {
            // Only the first of the default images for that value is used.
            imageView.setImageResource(CropPhotoActivity.getDefaultImages(Integer.parseInt(entry.value))[0]);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Types 0 and 1 register on attach, matching their unregister on detach.
        switch (this.type) {
            case 0: {
                super.onAttachedToWindow();
                // The last detach let go of the receiver.
                if (this.receiver == null) {
                    this.receiver = new SwitchWidgetSettingsReceiver(this, 3);
                }
                ContextCompat.registerReceiver(this.getContext(), (SwitchWidgetSettingsReceiver)this.receiver, new IntentFilter("com.welrovan.os14..switchwidget.ACTION_SWITCH_WIDGET_UPDATE"), ContextCompat.RECEIVER_NOT_EXPORTED);
                break;
            }
            default: {
                super.onAttachedToWindow();
                // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
                if (this.type == 1) {
                    ContextCompat.registerReceiver(this.getContext(), this.receiver, new IntentFilter("com.welrovan.os14..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
                }
                break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (this.type) {
            case 0: {
                super.onDetachedFromWindow();
                Context context = this.getContext();
                int widgetId = this.widgetId;
                // Finds the row that bindSwitches tagged with widgetId and resets its four icons.
                View switches = this.findViewById(widgetId);
                SwitchViewImageView switchImageView = switches.findViewById(R.id.btnIcon1);
                SwitchViewImageView switchImageView2 = switches.findViewById(R.id.btnIcon2);
                SwitchViewImageView switchImageView3 = switches.findViewById(R.id.btnIcon3);
                SwitchViewImageView switchImageView4 = switches.findViewById(R.id.btnIcon4);
                switchImageView.reset();
                switchImageView2.reset();
                switchImageView3.reset();
                switchImageView4.reset();

                // The field is cleared only when unregistering succeeds, so the next attach
                // creates a fresh receiver; on failure the old one is kept.
                if ((SwitchWidgetSettingsReceiver)this.receiver != null) {
                    try {
                        this.getContext().unregisterReceiver((SwitchWidgetSettingsReceiver)this.receiver);
                        this.receiver = null;
                    } catch (Exception e) {
                    }
                }
                break;
            }
            default: {
                super.onDetachedFromWindow();

                // The type 1 receiver, registered on attach, is released here. Failures
                // are ignored and the field is kept.
                try {
                    this.getContext().unregisterReceiver((WidgetBroadcastReceiver)this.receiver);
                } catch (Exception e) {

                }
            }
        }
    }
}

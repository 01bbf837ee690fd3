/*
 * Builds two seek bars for the edge button's length and width and loads their positions from the
 * control-centre preferences. Each bar is wired to a listener that receives this activity. The
 * listeners reach the running button through service, which onUserInteraction fills from the
 * service's static instance. onCreate sends the user to the overlay permission page when needed,
 * and onResume starts the service once the permission is there, so returning from that page brings
 * the button up.
 */
package settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import app.callbacks2.SeekBarHandler;
import controlcenter.ControlCenterSeekBarListener;
import device.DeviceUtils;
import services.ControlCenterService;

/**
 * Settings of the control centre's edge button: its length, width and height on the screen,
 * applied to the running button as the bars move.
 */
public final class ControlCenterButtonSetting extends AppCompatActivity {

    // Read by callers only to load the class.
    public static int sState;

    /**
     * Null until the first touch, and still null after it if the service is not running.
     */
    public ControlCenterService service;
    public SeekBar lengthBar;
    public SeekBar widthBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout bars = new LinearLayout(this);
        bars.setOrientation(LinearLayout.VERTICAL);
        lengthBar = new SeekBar(this);
        widthBar = new SeekBar(this);
        // Progress is restored before the listeners are attached, so setting it does not fire
        // them. Both bars read the same keys that the service turns into pixel sizes.
        lengthBar.setProgress(getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE)
                .getInt("pref_control_center_button_length_progress", 0));
        widthBar.setProgress(getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE)
                .getInt("pref_control_center_button_width_progress", 0));
        // The button's length and width follow the bars as they are dragged.
        lengthBar.setOnSeekBarChangeListener(new ControlCenterSeekBarListener(this, 0));
        widthBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 2));
        bars.addView(label(R.string.cc_button_length));
        // Each bar a finger high.
        LinearLayout.LayoutParams barSize = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density));
        bars.addView(lengthBar, barSize);
        bars.addView(label(R.string.cc_button_width));
        bars.addView(widthBar, barSize);
        setContentView(bars);
        // The edge button is an overlay: without the permission its page opens, and the button starts on the return.
        if (!DeviceUtils.canDrawOverlays(this)) {
            DeviceUtils.startActivitySafely(this, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startService on a running service does not create it again, so resuming repeatedly still
        // leaves one button.
        if (DeviceUtils.canDrawOverlays(this)) startService(new Intent(this, ControlCenterService.class));
    }

    // Each bar says what it sets.
    private TextView label(int text) {
        TextView label = new TextView(this);
        label.setText(text);
        // The padding is in raw pixels, not dp.
        label.setPadding(32, 32, 32, 0);
        return label;
    }

    // The service started above is created after this screen resumes, so the running button is
    // looked up when the user touches a bar, not on resume.
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // onUserInteraction runs on touch down, before the touch reaches the bar, so service is
        // current when the bar's listener fires.
        service = ControlCenterService.instance;
    }
}

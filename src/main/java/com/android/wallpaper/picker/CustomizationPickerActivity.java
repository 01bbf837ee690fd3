package com.android.wallpaper.picker;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import app.iconpicker.IIconPicker;
import app.iconpicker.IconPickerFragment;
import app.iconpicker.PreviewRequest;
import app.iconpicker.ToolbarFragment;
import app.wallpaper.recommend.PermissionRequester;
import app.wallpaper.recommend.WallpaperPreviewNavigator;
import host.PickerHost;

/**
 * The customisation page's activity: its sections reach it through pickerHost, and pages open
 * over one another in its container, back going to the one before.
 */
public final class CustomizationPickerActivity extends AppCompatActivity implements IIconPicker, PermissionRequester,
        WallpaperPreviewNavigator {
    public PickerHost pickerHost;
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pickerHost = new PickerHost(this, new PreviewRequest());
        this.container = new FrameLayout(this);
        this.container.setId(R.id.picker_container);
        setContentView(this.container);
        // The icon page is the first page; its wallpaper section's tap opens another over it (show).
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.picker_container, new IconPickerFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The page leaving runs what its start intent asked for (a launch from settings).
        if (getSupportFragmentManager().findFragmentById(R.id.picker_container) instanceof ToolbarFragment) {
            ((ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.picker_container)).runPendingActions();
        }
        super.onBackPressed();
    }

    @Override
    public void show(ToolbarFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.picker_container, fragment)
                .addToBackStack(null).commit();
    }
}

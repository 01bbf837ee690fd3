/*
 * Builds its layout in code: a frame that holds the pages, with a BottomActionBar pinned to the
 * bottom. Pages are fragments in the container; each time a ToolbarFragment's view is created, the
 * bar is hidden and then set up by that page. show() replaces the current page and pushes a
 * back-stack entry, while back first lets the current ToolbarFragment run its pending actions.
 * Results from launched pickers are routed by request code.
 */
package com.android.wallpaper.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.os14.launcher.R;

import app.iconpicker.IIconPicker;
import app.iconpicker.IconPickerFragment;
import app.iconpicker.PageEntriesSection;
import app.iconpicker.PreviewRequest;
import app.iconpicker.ToolbarFragment;
import app.wallpaper.recommend.PermissionRequester;
import app.wallpaper.recommend.WallpaperPreviewNavigator;
import host.PickerHost;

/**
 * The customisation page's activity: its sections reach it through pickerHost, and pages open
 * over one another in its container, back going to the one before. Each page shown gets the bar
 * under the container (actionBar, hidden until a page shows it), and the answers of what its pages
 * asked for come back here: a gallery picture (request 0) opens its preview, a clock face is kept.
 */
public final class CustomizationPickerActivity extends AppCompatActivity implements IIconPicker, PermissionRequester,
        WallpaperPreviewNavigator {
    /**
     * Made in onCreate with this activity, so it is null before then.
     */
    public PickerHost pickerHost;
    FrameLayout container;
    public BottomActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pickerHost = new PickerHost(this, new PreviewRequest());
        this.container = new FrameLayout(this);
        // The id lets fragment transactions address the container and lets restored fragments find
        // it after the activity is recreated.
        this.container.setId(R.id.picker_container);
        FrameLayout root = new FrameLayout(this);
        root.addView(this.container);
        this.actionBar = new BottomActionBar(this, null);
        // Gravity.BOTTOM in the frame's layout params lays the bar over the lower edge of the
        // container.
        root.addView(this.actionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        // Passing false means only this manager's fragments are observed, not nested child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment page, @NonNull View view, Bundle state) {
                // The bar is hidden first, so each page starts from a hidden bar and shows only
                // the actions it sets up.
                if (page instanceof ToolbarFragment) {
                    actionBar.setVisibility(View.GONE);
                    ((ToolbarFragment) page).setupActionBar(actionBar);
                }
            }
        }, false);
        // The icon page is the first page; its wallpaper section's tap opens another over it (show).
        if (savedInstanceState == null) {
            // Skipped on recreation, because the fragment manager restores the previous page by
            // itself.
            getSupportFragmentManager().beginTransaction().add(R.id.picker_container, new IconPickerFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 0 && data.getData() != null) {
            // GallerySource.launchPicker's picture: its preview sets it.
            new NetworkWallpaperInfo(data.getData()).showPreview(this, new PreviewRequest(), 1);
        } else if (requestCode == PageEntriesSection.REQUEST_CLOCK_FACE) {
            // The chosen face arrives in the clock_face_name extra; if the extra is missing, null
            // is passed to apply.
            PageEntriesSection.clockFace(this).apply(data.getStringExtra("clock_face_name"), null);
        }
    }

    @Override
    public void onBackPressed() {
        // The page leaving runs what its start intent asked for (a launch from settings).
        if (getSupportFragmentManager().findFragmentById(R.id.picker_container) instanceof ToolbarFragment) {
            ((ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.picker_container)).runPendingActions();
        }
        // Pending actions run before super, while the page is still in the container.
        super.onBackPressed();
    }

    @Override
    public void show(ToolbarFragment fragment) {
        // replace with addToBackStack lets back return to the previous page; the null name means
        // entries are popped one at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.picker_container, fragment)
                .addToBackStack(null).commit();
    }
}

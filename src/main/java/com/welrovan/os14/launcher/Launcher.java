package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialAdListener;

import blur.BlurWallpaperProvider;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * The home screen: a workspace of pages over the system wallpaper.
 */
public final class Launcher extends AppCompatActivity {
    // Pages the workspace starts with.
    static final int DEFAULT_PAGE_COUNT = 3;

    public Workspace mWorkspace;
    public BlurWallpaperProvider mBlurWallpaperProvider;
    public ControlCenterPanel controlCenter;

    /** The launcher behind a view's context, which may be wrapped (themes, dialogs). */
    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBlurWallpaperProvider = new BlurWallpaperProvider(this);
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        for (int i = 0; i < DEFAULT_PAGE_COUNT; i++) {
            mWorkspace.addView(new FrameLayout(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialAdListener.showIfReady();
    }

    /** Pulls the control centre over the home screen, made on first use. */
    public void openControlCenter() {
        if (controlCenter == null) {
            controlCenter = new ControlCenterPanel(this);
            addContentView(controlCenter, new ViewGroup.LayoutParams(-1, -1));
        }
        controlCenter.animateIn();
    }
}

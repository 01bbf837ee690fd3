/*
 * Wires a SlidingMenu into an activity's window and saves its open state across recreation, and
 * also holds untyped fields whose roles depend on the constructor used. With an Activity, host is
 * the activity and menu the SlidingMenu. attachMenu moves the decor view's first child into the
 * menu and posts a MenuRestoreRunnable, and saveState writes the two flags that attachMenu reads
 * back. With no arguments, host is a list that addAnimation fills. With a Context, the fields hold
 * the module's preferences, its thread scheduler and the wallpaper system service.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.slidingmenu.lib.SlidingMenu;

import ui.MenuRestoreRunnable;
import animation.TrackedAnimation;
import animation.AnimationCallback;
import animation.AnimationWrapper;

import java.util.ArrayList;

public final class SlidingActivityHelper {
    /**
     * Each field is cast where it is used, so a method works only on an instance whose constructor
     * stored the type it casts to; attachMenu, for example, needs Views in animationListener and
     * wallpaperManager.
     */
    public Object wallpaperManager;
    public final Object host;
    public Object menu;
    public Object animationListener;

    public SlidingActivityHelper() {
        this.host = new ArrayList();
        this.menu = null;
        this.animationListener = new AnimationCallback(this);
    }

    public SlidingActivityHelper(Context context) {
        this.host = context.getApplicationContext();
        WallpaperModule module = WallpaperModuleProvider.getModule();
        this.menu = module.getPreferences(((Context)this.host));
        this.animationListener = ((WallpaperModuleImpl)module).getThreadScheduler();
        this.wallpaperManager = (WallpaperManager)context.getSystemService("wallpaper");
    }

    public SlidingActivityHelper(Activity activity) {
        this.host = activity;
        // The menu it attaches; the activity sets the view behind (animationListener) and its content (wallpaperManager).
        this.menu = new SlidingMenu(activity);
    }

    /**
     * values is not read, and this needs the no-argument form, since host must be a list and
     * animationListener an AnimationCallback.
     */
    public void addAnimation(int[] values, TrackedAnimation animation) {
        AnimationWrapper animationWrapper = new AnimationWrapper(animation);
        animation.setAnimationListener(((AnimationCallback)this.animationListener));
        ((ArrayList)this.host).add(animationWrapper);
    }

    public boolean handleBack(int keyCode) {
        // Key code 4 is KEYCODE_BACK, and it is consumed only while the menu shows.
        if(keyCode == 4 && ((SlidingMenu)this.menu).isMenuShowing()) {
            ((SlidingMenu)this.menu).showContent(true);
            return true;
        }
        return false;
    }

    public void attachMenu(Bundle bundle) {
        // A null in either view stops the call before any view in the window is moved.
        if(((View)this.animationListener) == null || ((View)this.wallpaperManager) == null) {
            throw new IllegalStateException("Both setBehindContentView must be called in onCreate in addition to setContentView.");
        }
        SlidingMenu slidingMenu = (SlidingMenu)this.menu;
        if(slidingMenu.getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        Activity activity = (Activity)this.host;
        // android.R.attr.windowBackground
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{0x1010054});
        // When the theme has no such attribute the id is 0, and setBackgroundResource(0) leaves
        // the content with no background.
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        slidingMenu.overActionBar = false;
        ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        content.setBackgroundResource(backgroundResource);
        // A View can have only one parent, so the content must leave the decor view before the
        // menu can take it.
        decorView.removeView(content);
        decorView.addView(slidingMenu);
        slidingMenu.setContent(content);
        boolean open = false;
        boolean secondary = false;
        if(bundle != null) {
            open = bundle.getBoolean("SlidingActivityHelper.open");
            secondary = bundle.getBoolean("SlidingActivityHelper.secondary");
        }
        // Posting defers the restore until after the current message, once the new hierarchy is
        // attached; with a null bundle both flags stay false.
        new Handler().post(new MenuRestoreRunnable(this, open, secondary));
    }

    public void saveState(Bundle bundle) {
        bundle.putBoolean("SlidingActivityHelper.open", ((SlidingMenu)this.menu).isMenuShowing());
        bundle.putBoolean("SlidingActivityHelper.secondary", ((SlidingMenu)this.menu).viewAbove.currentItem == 2);
    }
}

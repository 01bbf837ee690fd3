/*
 * Routes LiveData updates to one of four kinds of UI target, with the type chosen at construction
 * deciding both the expected value class and the handler that runs. Each handler casts the stored
 * target and writes its fields directly. A color fragment gets new wallpaper colors and a refresh,
 * and a wallpaper section is re-attached and its syncer gets fresh colors. A wallpaper-set
 * fragment gets delayed work or an error dialog depending on its state, and a shape view gets a
 * new shape list. The observer keeps no state beyond target and type, so the caller must pair them
 * consistently.
 */
package com.android.customization.model.color;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.iconpicker.MessageDialogFragment;
import iconpicker.WallpaperSetFragment;
import iconpicker.WallpaperSyncer;
import recommend.WallpaperSetState;
import shape.ShapeItem;

import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.BasePreviewActivity;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.liblauncher.freestyle.util.ShapeView;

import java.util.ArrayList;

/**
 * Observer that forwards a changed value to one of several targets, chosen by type.
 */

public final class ChangeObserver implements Observer {

    /**
     * Fixed for the observer's lifetime and read on every change to pick the handler.
     */
    public final int type;
    /**
     * Receiver whose fields the chosen handler writes; its class must suit the type.
     */
    public final Object target;

    public ChangeObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // The type must match the target's class. 0 needs WallpaperColorFragment, 1
        // WallpaperSectionController, 2 WallpaperSetFragment, and any other value ShapeView. A
        // mismatch fails at the cast.
        switch (type) {
            case 0:
                onWallpaperColorsChanged((WallpaperColorWrap) obj);
                break;
            case 1:
                onSectionChanged((Boolean) obj);
                break;
            case 2:
                onWallpaperSetStateChanged((WallpaperSetState) obj);
                break;
            default:
                onShapesChanged(obj);
                break;
        }
    }

    /**
     * Both fields are set before refreshColors runs, so the refresh sees the new wrap and the
     * arrival flag together.
     */
    private void onWallpaperColorsChanged(final WallpaperColorWrap wallpaperColorWrap) {
        WallpaperColorFragment wallpaperColorFragment = (WallpaperColorFragment) target;
        wallpaperColorFragment.colorWrap = wallpaperColorWrap;
        wallpaperColorFragment.hasWallpaperColors = true;
        wallpaperColorFragment.refreshColors();
    }

    private void onSectionChanged(final Boolean bool) {
        WallpaperSectionController wallpaperSectionController = (WallpaperSectionController) target;
        final View sectionView = wallpaperSectionController.sectionView;
        final WallpaperSyncer wallpaperSyncer = wallpaperSectionController.wallpaperSyncer;
        // Colors come from the view model's current value at this moment, not from the observed
        // argument.
        final WallpaperColorWrap wallpaperColorWrap = (WallpaperColorWrap) wallpaperSectionController.colorViewModel.getWallpaperColors().getValue();
        // The section view must already be attached, since its parent and index are read before it
        // is removed.
        final ViewGroup viewGroup = (ViewGroup) sectionView.getParent();
        final int indexOfChild = viewGroup.indexOfChild(sectionView);
        // Re-attach the section view at the same index.
        viewGroup.removeView(sectionView);
        // pendingColors is cleared whenever a syncer exists, but only an attached syncer receives
        // the colors and an update.
        if (wallpaperSyncer != null) {
            wallpaperSyncer.pendingColors = null;
            if (wallpaperSyncer.attached) {
                wallpaperSyncer.wallpaperColors = wallpaperColorWrap.colors;
                wallpaperSyncer.colorsChanged = true;
                wallpaperSyncer.update();
            }
        }
        // Re-adding at the saved index keeps the section in the same place among its siblings.
        viewGroup.addView(sectionView, indexOfChild);
    }

    private void onWallpaperSetStateChanged(final WallpaperSetState wallpaperState) {
        WallpaperSetFragment wallpaperSetTask = (WallpaperSetFragment) target;
        // Dispatch is on the state's ordinal: ordinals 1 and 4, and any ordinal not listed, leave
        // the fragment untouched.
        switch (wallpaperState.ordinal()) {
            case 1:
            case 4:
                break;
            case 2:
                // The fragment-bound task runs on the main thread after 300 ms, whatever thread
                // delivered the change.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.appcompat.widget.c_2(wallpaperSetTask, 27), 300L);
                break;
            case 3:
                // The fragment's destination goes into the dialog arguments with the message
                // resource, and the fragment becomes the dialog's target with request code 1.
                int intValue = wallpaperSetTask.options.destination;
                MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("message", 2131953555);
                bundle.putInt("destination", intValue);
                messageDialogFragment.setArguments(bundle);
                messageDialogFragment.setTargetFragment(wallpaperSetTask, 1);
                // Show now if the activity allows it, otherwise keep the dialog for later.
                if (((BasePreviewActivity) wallpaperSetTask.requireActivity()).resumed) {
                    messageDialogFragment.show(wallpaperSetTask.requireFragmentManager(), "set_wallpaper_error_dialog");
                } else {
                    // Held on the fragment to be shown later; a newer error replaces any dialog
                    // still pending.
                    wallpaperSetTask.pendingErrorDialog = messageDialogFragment;
                }
                break;
        }
    }

    private void onShapesChanged(final Object list) {
        ShapeView shapeView = (ShapeView) target;
        // The observed value must be an ArrayList, and copying it keeps later changes to that list
        // out of the view's shapes.
        shapeView.shapes = new ArrayList<ShapeItem>((ArrayList<ShapeItem>) list);
        if (shapeView.shapes.size() > 0) {
            shapeView.shapes.get(0).image.getWidth();
            shapeView.shapes.get(0).image.getWidth();
        }
        // The refresh runs for an empty list too, so the view redraws with no shapes.
        shapeView.refresh();
    }
}

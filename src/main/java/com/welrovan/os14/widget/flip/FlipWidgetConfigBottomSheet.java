/*
 * Shows one switch in a bottom sheet and keeps flipState in step with the "flip_widget_auto"
 * preference, which FlipWidgetView also reads when built. The constructor loads the saved value
 * and applies it. The row's clicks go to the holder's listener, kind 2. The static getter, setter
 * and applyFlipState each work on whatever sheet is passed in.
 */
package com.welrovan.os14.widget.flip;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Switch;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import launcher.click.ActionClickListener;

/**
 * The flip widget's settings: whether it turns its pages by itself; a tap on the row flips it.
 */
public final class FlipWidgetConfigBottomSheet extends BottomSheetDialog {
    public final FlipWidgetView widget;
    public final FlipWidgetConfigHolder holder;
    private boolean flipState;

    public FlipWidgetConfigBottomSheet(Context context, FlipWidgetView widget) {
        super(context);
        this.widget = widget;
        Switch autoFlip = new Switch(context);
        autoFlip.setText(com.welrovan.os14.launcher.R.string.flip_auto);
        autoFlip.setPadding(32, 32, 32, 32);
        setContentView(autoFlip);
        // The holder must exist before applyFlipState runs, because that method reaches the switch
        // through holder.itemView.
        holder = new FlipWidgetConfigHolder(this, autoFlip);
        autoFlip.setOnClickListener(new ActionClickListener(holder, 2));
        flipState = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flip_widget_auto", false);
        // Runs only after flipState is loaded, so the switch and the widget start from the saved
        // value, which is false when nothing was saved.
        applyFlipState(this);
    }

    public static boolean getFlipState(FlipWidgetConfigBottomSheet sheet) {
        return sheet.flipState;
    }

    public static void setFlipState(FlipWidgetConfigBottomSheet sheet, boolean state) {
        sheet.flipState = state;
        // flipState changes first, so getFlipState sees the new value at once while apply writes
        // in the background. This method leaves the switch and the widget alone; applyFlipState
        // updates them.
        PreferenceManager.getDefaultSharedPreferences(sheet.getContext()).edit().putBoolean("flip_widget_auto", state).apply();
    }

    /** Shows the state on the row and starts or stops the widget's turning. */
    public static void applyFlipState(FlipWidgetConfigBottomSheet sheet) {
        ((Switch) sheet.holder.itemView).setChecked(sheet.flipState);
        if (sheet.flipState) {
            sheet.widget.startFlipping();
        } else {
            sheet.widget.stopFlipping();
        }
    }
}

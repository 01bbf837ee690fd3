/*
 * Shows a prompt to watch a video for a wallpaper: it rounds the thumbnail's corners, routes the
 * close X and the watch button through action codes on this dialog, and fades in a flash text.
 * watchListener holds the caller's watch action until the dialog is cancelled, which clears it.
 */
package app.themestore.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import app.task2.ModeAnimatorAdapter;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import flags.ThemeFlags;

import com.welrovan.theme.store.util.RoundRectImageView;

public final class WallpaperHintDialog extends Dialog {
    public final View closeButton;

    public View.OnClickListener watchListener;
    public final TextView flashText;

    public WallpaperHintDialog(Context context)
    {
        super(context, 2132017536);
        setContentView(2131559108);
        RoundRectImageView videoThumb = (RoundRectImageView) findViewById(2131363766);
        // Display metrics turn 12 dp into pixels; at density 3 that is 36 px for both radii.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean enabled = ThemeFlags.enabled;
        // 12dp rounded corners, no border
        videoThumb.radiusY = videoThumb.radiusX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, displayMetrics));
        videoThumb.borderWidth = 0;
        videoThumb.borderColor = 0;
        videoThumb.isRound = true;

        textTitle = (TextView) findViewById(2131364393);
        textNormal = (TextView) findViewById(2131364212);

        TextView closeX = (TextView) findViewById(2131363765);
        this.closeButton = findViewById(2131363762);

        closeX.setOnClickListener(new ActionClickListener(this, 4));
        // Closed by back or a tap beside it, it wants no ad either, as its X.
        setOnCancelListener(dialog -> watchListener = null);
        closeButton.setOnClickListener(new ClickDispatcher(this, 9));

        flashText = (TextView) findViewById(2131363764);

        // The fade takes alpha from 0 to 1 over 1 s after a 1 s delay and repeats three times, so
        // it plays four times, each repeat starting again from 0.
        ObjectAnimator flashAnimator = ObjectAnimator.ofFloat(flashText, View.ALPHA, new float[] {0.0f, 1.0f});
        flashAnimator.setDuration(1000).addListener(new ModeAnimatorAdapter(this, 1));
        flashAnimator.setRepeatCount(3);
        long flashDelay = 1000;

        flashAnimator.setStartDelay(flashDelay);
        flashAnimator.setInterpolator(new AccelerateInterpolator());
        flashAnimator.start();
    }

    /**
     * Assigned in the constructor, so they are ready before updateTexts runs.
     */
    public final TextView textTitle;
    public final TextView textNormal;

    public int currentStep = 4;

    /**
     * Replaces the title and body with fixed English text.
     */
    public final void updateTexts() {
        textTitle.setText("Get this wallpaper!");
        textNormal.setText("Watch this video, you get the wallpaper.");
    }

    /**
     * Stored only; cancelling the dialog sets it back to null.
     */
    public final void setWatchListener(View.OnClickListener listener) {
        watchListener = listener;
    }


}

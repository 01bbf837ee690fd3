/*
 * Assembles the toast's layers in code: a grey plate filling the frame, the refresh icon centred
 * vertically at the left edge, and the message centred. Outside code runs the toast through the
 * handler built from this view and the two public animators, and windowManager is kept for the
 * window the view lives in.
 */
package com.welrovan.os14.notificationtoolbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import ui.messages.MessageHandler;

/**
 * The toast the notification toolbar's clean button shows over every app: an icon and a message
 * on a rounded plate that fades in, stays 1.5 s and fades out. The handler's messages drive it: 1
 * shows, 2 hides, 3 removes the window.
 */
public final class CleanToastView extends FrameLayout {

    public final WindowManager windowManager;
    public final View backgroundView;
    public final ImageView iconView;
    public final TextView messageView;
    public final ObjectAnimator showAnimator;
    public final ObjectAnimator hideAnimator;
    /**
     * Never changed here; it is public for the code that shows and hides the toast.
     */
    public boolean showing;
    public final Handler handler = new MessageHandler(this, 5);

    public CleanToastView(Context context, CharSequence message) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        backgroundView = new View(context);
        backgroundView.setBackgroundResource(R.drawable.weather_bg_grey);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.weather_refresh);
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(0xFFFFFFFF);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // All three start INVISIBLE, so the view shows nothing until something makes them visible,
        // even once it is in a window.
        for (View child : new View[]{backgroundView, iconView, messageView}) {
            child.setVisibility(INVISIBLE);
        }
        // Both animate this view's own alpha, so the plate, icon and text fade as one; each runs
        // 300 ms.
        showAnimator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).setDuration(300);
        hideAnimator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).setDuration(300);
    }
}

/*
 * A TextView showing an app icon above a one-line label in white with a shadow. Touches go to the
 * long-press handler first, then to TextView's own handling. applyFromShortcutInfo loads the icon
 * from the cache only when the info has none, stores it on the info, and tags the view with the
 * info.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.wallpaper.module.LongPressHandler;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

/**
 * An app's icon with its label under it.
 */
public final class BubbleTextView extends TextView {
    // A stylus with its button held long-presses at once; other presses it leaves to the view's own.
    private final LongPressHandler mLongPressHelper = new LongPressHandler(this, null);

    public BubbleTextView(Context context) {
        super(context);
        // Centred, white, shadowed and cut to one ellipsized line, so labels stay one row high
        // under the icon.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTextColor(0xFFFFFFFF);
        setShadowLayer(4, 0, 1, 0x99000000);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mLongPressHelper.handleTouchEvent(event);
        // Returns TextView's result, so the handler never consumes the event itself.
        return super.onTouchEvent(event);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        // Looked up only when missing and then kept on the info, so later binds of the same info
        // skip the cache.
        if (info.mIcon == null) info.mIcon = iconCache.getIcon(info.intent, UserHandleCompat.myUserHandle());
        Drawable icon = new BitmapDrawable(getResources(), info.mIcon);
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // Compound drawables are drawn at their own bounds, so this makes the icon a square of
        // app_icon_size whatever the bitmap's size.
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        // The tag is the ShortcutInfo, so code holding only the view can read the item.
        setTag(info);
    }
}

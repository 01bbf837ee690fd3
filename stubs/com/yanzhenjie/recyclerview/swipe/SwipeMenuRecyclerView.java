/*
 * Stand-in for com.yanzhenjie:recyclerview-swipe 1.1.4's SwipeMenuRecyclerView. The served artifact
 * is built on the old support RecyclerView and can't sit beside AndroidX's, so this is a small
 * working replacement: an AndroidX RecyclerView that closes the last opened swipe menu when a touch
 * lands on another row.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    protected int mOldTouchedPosition = NO_POSITION;
    protected SwipeMenuLayout mOldSwipedLayout;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            int position = child == null ? NO_POSITION : getChildAdapterPosition(child);
            if (position != mOldTouchedPosition && mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
                mOldSwipedLayout.smoothCloseMenu();
            }
            mOldTouchedPosition = position;
            mOldSwipedLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        }
        return super.onInterceptTouchEvent(e);
    }
}

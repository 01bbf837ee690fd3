/*
 * Keeps a swipe-menu list from stealing touches that land beside a row's visible content. On each
 * down event it closes a menu left open on another row, using the mOldTouchedPosition and
 * mOldSwipedLayout fields inherited from SwipeMenuRecyclerView. For rows held by a
 * SwipeItemHolder, it then declines to intercept unless the point lies inside the holder's
 * contentView. All other events go to SwipeMenuRecyclerView's own interception.
 */
package Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import controlcenter.SwipeItemHolder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SwipeMenuRecyclerViewControlCenter extends SwipeMenuRecyclerView {

    public SwipeMenuRecyclerViewControlCenter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerViewControlCenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Multi-touch gestures are always intercepted
        if (motionEvent.getPointerCount() > 1) {
            return true;
        }

        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            View view = findChildViewUnder(x, y);
            int mTouchedPosition = getChildAdapterPosition(view);
            // A down on a different row closes the previous row's open menu with an animation;
            // touching the same row again leaves its menu open.
            if (mTouchedPosition != mOldTouchedPosition) {
                SwipeMenuLayout mOldSwipedLayout = this.mOldSwipedLayout;
                if (mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen())
                    this.mOldSwipedLayout.smoothCloseMenu();
            }
            // A holder that is null or not a SwipeItemHolder fails the instanceof test, so such
            // touches go straight to the superclass.
            RecyclerView.ViewHolder touchedHolder= findViewHolderForAdapterPosition(mTouchedPosition);
            if(touchedHolder instanceof SwipeItemHolder){
                SwipeItemHolder holder=(SwipeItemHolder)touchedHolder;
                // The item's top in the list as laid out now, whatever the scroll and the rows' heights.
                int rvTop = holder.itemContainer.getTop();
                View contentView = holder.contentView;
                // Touches outside the item's content view are left to the children
                if(!(x >= contentView.getLeft() && x <= contentView.getRight() && y >= rvTop + contentView.getTop() && y <= rvTop + contentView.getBottom())){
                    // Returning false here means the superclass never sees this down event.
                    return false;
                };
            }
        }

        // Let the parent intercept if it wants
        return super.onInterceptTouchEvent(motionEvent);
    }
}

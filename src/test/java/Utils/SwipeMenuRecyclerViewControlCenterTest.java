package Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import controlcenter.SwipeItemHolder;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuRecyclerViewControlCenterTest {

    private static void touch(ViewGroup list, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aSwipeOpensARowsMenuAndTouchingAnotherRowClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuRecyclerViewControlCenter list = new SwipeMenuRecyclerViewControlCenter(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<SwipeItemHolder>() {
            @Override
            public SwipeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SwipeMenuLayout row = new SwipeMenuLayout(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                row.addView(new TextView(activity), new FrameLayout.LayoutParams(-1, -1));
                row.addView(new TextView(activity), new FrameLayout.LayoutParams(200, -1));
                return new SwipeItemHolder(row);
            }

            @Override
            public void onBindViewHolder(SwipeItemHolder holder, int position) {
                ((TextView) holder.contentView).setText("Item " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeMenuLayout first = (SwipeMenuLayout) list.getChildAt(0);

        int x = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, 50);
        touch(list, MotionEvent.ACTION_MOVE, x - 100, 50);
        touch(list, MotionEvent.ACTION_MOVE, x - 150, 50);
        touch(list, MotionEvent.ACTION_UP, x - 150, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.isMenuOpen());

        touch(list, MotionEvent.ACTION_DOWN, 100, 150);
        touch(list, MotionEvent.ACTION_UP, 100, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, first.getScrollX());
    }
}

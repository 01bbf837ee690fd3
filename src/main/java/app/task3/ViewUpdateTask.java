/*
 * Refreshes a list of beans shown in a RecyclerView: the target list is cleared and refilled.
 * Then, only if the RecyclerView is attached to a window, a separate view is hidden and the
 * adapter is notified. Kind 0 copies a given list. Every other kind treats source as a
 * ComposeWidgetBottomDialogFragment and picks one of three bean lists. Because it touches views,
 * run has to execute on the main thread.
 */
package app.task3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.widget.ComposeWidgetBottomDialogFragment;
import com.welrovan.os14.launcher.widget.ComposeWidgetReqUtil;
import com.welrovan.os14.launcher.widget.ComposeWidgetView;

import java.util.ArrayList;

public final class ViewUpdateTask implements Runnable {
    public final Object recycler;
    public final Object source;
    public final Object target;
    public final Object view;
    public final int kind;

    public ViewUpdateTask(Object target, Object source, Object recycler, Object view, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.recycler = recycler;
        this.view = view;
    }

    @Override
    public final void run() {
        // Kind 0 and the default kind refresh a list shown in a RecyclerView.
        switch (this.kind) {
            case 0:
                ArrayList composeBeans = (ArrayList) this.target;
                composeBeans.clear();
                composeBeans.addAll((ArrayList) this.source);
                RecyclerView recyclerView = (RecyclerView) this.recycler;
                // When the RecyclerView is detached, the list still changes but the view and
                // adapter are left alone.
                if (recyclerView.isAttachedToWindow()) {
                    ((View) this.view).setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            default:
                ArrayList beans = (ArrayList) this.target;
                beans.clear();
                // With IS_XDROID_LAUNCHER set, the widget type of the fragment's ComposeWidgetView
                // picks the 2x2 beans if it is in XDROID_WIDGET_2x2_LIST and the 4x2 beans
                // otherwise; without the flag, the compose internal beans are used.
                beans.addAll(Utilities.IS_XDROID_LAUNCHER ?
                        ComposeWidgetView.XDROID_WIDGET_2x2_LIST.contains(((ComposeWidgetBottomDialogFragment) this.source).getComposeWidgetView().widgetType) ?
                                ComposeWidgetReqUtil.getXDroidMDInternal2x2Beans() :
                                ComposeWidgetReqUtil.getXDroidMDInternal4x2Beans() :
                        ComposeWidgetReqUtil.getComposeInternalBeans());
                RecyclerView beanList = (RecyclerView) this.recycler;
                if (beanList.isAttachedToWindow()) {
                    ((View) this.view).setVisibility(View.GONE);
                    RecyclerView.Adapter beanAdapter = beanList.getAdapter();
                    if (beanAdapter != null) {
                        beanAdapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }
}

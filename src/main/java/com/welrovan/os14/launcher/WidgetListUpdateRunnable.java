/*
 * Runs one of two deferred jobs by selector, casting its five Object fields differently per
 * branch. Selector 0 passes them to FolderIcon.handleDeferredRun as folder icon, cell layout,
 * workspace, folder info and int array. Any other value refills a widget list: it replaces the
 * list contents with built-in widget entries and appends extra entries. It then refreshes the list
 * view if that view is still attached.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.widget.ComposeWidgetBottomDialogFragment;
import com.welrovan.os14.launcher.widget.ComposeWidgetReqUtil;
import com.welrovan.os14.launcher.widget.ComposeWidgetView;

import java.util.ArrayList;

public final class WidgetListUpdateRunnable implements Runnable {
    public final int selector;
    public final Object list;
    public final Object fragment;
    public final Object extraBeans;
    public final Object recyclerView;
    public final Object emptyView;

    /**
     * The field names fit the default branch; selector 0 reuses the same slots for other types.
     */
    public WidgetListUpdateRunnable(Object list, Object fragment, Object extraBeans, Object recyclerView, Object emptyView, int selector) {
        this.selector = selector;
        this.list = list;
        this.fragment = fragment;
        this.extraBeans = extraBeans;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                FolderInfo folderInfo = (FolderInfo) this.recyclerView;
                FolderIcon.handleDeferredRun((FolderIcon) this.list, (CellLayout) this.fragment, (Workspace) this.extraBeans, folderInfo, (int[]) this.emptyView);
                return;
            default:
                ArrayList arrayList = (ArrayList) this.list;
                // Clearing first makes each run rebuild the list from scratch, so running twice
                // leaves no duplicates.
                arrayList.clear();
                // When IS_XDROID_LAUNCHER is set, the built-in set depends on the fragment's
                // widget type: a type in XDROID_WIDGET_2x2_LIST gets the 2x2 beans and any other
                // type the 4x2 beans. Otherwise the generic compose beans are used.
                arrayList.addAll(Utilities.IS_XDROID_LAUNCHER ? ComposeWidgetView.XDROID_WIDGET_2x2_LIST.contains(((ComposeWidgetBottomDialogFragment) this.fragment).getComposeWidgetView().widgetType) ? ComposeWidgetReqUtil.getXDroidMDInternal2x2Beans() : ComposeWidgetReqUtil.getXDroidMDInternal4x2Beans() : ComposeWidgetReqUtil.getComposeInternalBeans());
                // Extra entries come after the built-in ones, so their positions start at the
                // built-in count.
                arrayList.addAll((ArrayList) this.extraBeans);
                RecyclerView recyclerView = (RecyclerView) this.recyclerView;
                // A detached list view is left alone: the data list is still refilled, but the
                // empty view and adapter are not touched.
                if (recyclerView.isAttachedToWindow()) {
                    ((View) this.emptyView).setVisibility(8);
                    // The empty view has just been set to GONE. A missing adapter skips only the
                    // data-changed notification.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

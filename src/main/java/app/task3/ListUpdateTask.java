/*
 * Runnable that replaces the contents of one list with another, hides a separate view and
 * refreshes the RecyclerView showing the list. Kind 0 always updates the views, kind 1 only while
 * the RecyclerView is attached to a window, and any other kind does nothing. Because it touches
 * views, run has to execute on the main thread.
 */
package app.task3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
    public final Object recycler;
    public final Object source;
    public final Object target;
    public final Object view;
    public final int kind;

    public ListUpdateTask(Object target, Object source, Object view, Object recycler, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.view = view;
        this.recycler = recycler;
    }

    /**
     * Fixes kind 1; recycler comes before view here but after it in the general constructor.
     */
    public ListUpdateTask(ArrayList target, ArrayList source, RecyclerView recycler, View view) {
        this.kind = 1;
        this.target = target;
        this.source = source;
        this.recycler = recycler;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList own = (ArrayList) this.target;
                own.clear();
                own.addAll((ArrayList) this.source);
                ((View) this.view).setVisibility(View.GONE);
                RecyclerView.Adapter ownAdapter = ((RecyclerView) this.recycler).getAdapter();
                if (ownAdapter != null) {
                    // The adapter is notified only after the list holds the new items, so it
                    // rebinds from the replaced contents.
                    ownAdapter.notifyDataSetChanged();
                }
                return;
            case 1:
                ArrayList strings = (ArrayList) this.target;
                strings.clear();
                strings.addAll((ArrayList) this.source);
                RecyclerView recyclerView = (RecyclerView) this.recycler;
                if (recyclerView.isAttachedToWindow()) {
                    ((View) this.view).setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }
}

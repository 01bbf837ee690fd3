/*
 * Lays out action buttons aligned to the end, starting with one hidden apply button stored under
 * APPLY_TEXT in actionMap. Callers show buttons and attach listeners by action, and every click
 * goes through a MultiActionClickListener. QueueStateBottomSheetBehavior applies a series of sheet
 * states in turn, each one waiting for the previous one to settle.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welrovan.os14.launcher.R;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;

import action.BottomAction;
import app.themestore.ui.MultiActionClickListener;

/**
 * The bar under a picker page: one button per action, hidden until the page shows it. A tap
 * selects the action and runs its listener; an action with sheet content expands the sheet.
 */
public final class BottomActionBar extends LinearLayout {
    /**
     * The constructor adds only APPLY_TEXT, so looking up any other action returns null until a
     * button is put in for it.
     */
    public final Map<BottomAction, View> actionMap = new EnumMap<>(BottomAction.class);
    /** Actions whose tap opens the bottom sheet. */
    public final Map<BottomAction, View> contentViews = new EnumMap<>(BottomAction.class);
    /**
     * Created together with the bar; it takes effect only once it is set on a sheet view inside a
     * CoordinatorLayout.
     */
    public final QueueStateBottomSheetBehavior bottomSheetBehavior = new QueueStateBottomSheetBehavior();
    public BottomAction selectedAction;
    public BottomAction lastSelectedAction;

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        Button apply = new Button(context);
        apply.setText(R.string.icon_picker_apply);
        apply.setVisibility(View.GONE);
        addView(apply);
        actionMap.put(BottomAction.APPLY_TEXT, apply);
    }

    /** Shows the action's button. */
    public void showAction(BottomAction action) {
        // Throws NullPointerException for an action that has no button in actionMap.
        actionMap.get(action).setVisibility(View.VISIBLE);
    }

    /** Sets what a tap on the action's button does, after the bar updates its selection. */
    public void setActionClickListener(BottomAction action, View.OnClickListener listener) {
        // Like showAction, this fails for an action that has no button.
        View button = actionMap.get(action);
        button.setOnClickListener(new MultiActionClickListener(this, 1, action, listener));
    }

    public void updateSelectedState(BottomAction action, boolean selected) {
        View button = actionMap.get(action);
        // An action without a button is skipped quietly, unlike in showAction.
        if (button != null) {
            button.setSelected(selected);
        }
    }

    public boolean isExpandable(BottomAction action) {
        // True only for actions that have been entered in contentViews; the bar itself never fills
        // that map.
        return contentViews.containsKey(action);
    }

    /**
     * Takes the sheet states a tap asks for in order: the next is applied once the sheet has
     * settled in the one before.
     */
    public static final class QueueStateBottomSheetBehavior extends BottomSheetBehavior<View> {
        /**
         * The head of the queue is the state currently being waited for.
         */
        public final ArrayDeque<Integer> stateQueue = new ArrayDeque<>();
        public boolean isQueueProcessing;

        public QueueStateBottomSheetBehavior() {
            addBottomSheetCallback(new BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View sheet, int state) {
                    // Only settling into the awaited head state moves the queue on; intermediate
                    // states such as dragging or settling are ignored.
                    if (isQueueProcessing && !stateQueue.isEmpty() && stateQueue.getFirst() == state) {
                        stateQueue.removeFirst();
                        // Processing stops once the last queued state has been reached.
                        isQueueProcessing = !stateQueue.isEmpty();
                        if (isQueueProcessing) {
                            // The next state is requested from inside the callback: with the queue
                            // [3, 4], reaching 3 (expanded) removes it and asks for 4 (collapsed).
                            setState(stateQueue.getFirst());
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View sheet, float offset) {
                }
            });
        }

        public void enqueue(int state) {
            // An idle queue drops stale states first; while processing, new states join the queue
            // behind the ones still running.
            if (!isQueueProcessing) {
                stateQueue.clear();
            }
            // enqueue never starts processing itself: the caller has to set isQueueProcessing and
            // make the first setState call.
            stateQueue.add(state);
        }
    }
}

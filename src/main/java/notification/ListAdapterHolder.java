/*
 * Turns the flat notification list into the grouped rows the centre shows, and maps each adapter
 * position back to a group or a notification. Any onChanged or onItemRangeInserted on this adapter
 * reruns regroup, which copies the source, rebuilds groups by package and calls
 * notifyDataSetChanged. Every position lookup goes through rowOf, which depends on
 * headerItems.size(), expandedGroup and the current groups, so those should change only together
 * with a notify call. Rows are plain TextViews; group rows are wrapped in a swipe layout with a
 * Clear button, and taps on the selected row are handed to the app's click listeners.
 */
package notification;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.click.ActionClickListener;
import app.click.ActionClickListener3;
import app.ui.dispatch.DispatchHolder;
import controlcenter.SwipeItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification centre's list, grouped per app: row 0 today's date, then headerItems, then a
 * title row, then one row per app (newest first) with the expanded group's notifications beneath
 * it. The centre's flat list (newest first) stays the source its fillers change; the groups are
 * rebuilt only when that list differs from the one last grouped, so a group taken out of groups
 * (ActionClickListener kind 15) stays out until the flat list itself changes.
 */
public final class ListAdapterHolder extends RecyclerView.Adapter<AdapterHolder> {
    /**
     * GROUP and SELECTED rows both bind a group, SELECTED being the group at selectedPosition.
     * ITEM rows bind one notification of the expanded group.
     */
    private static final int DATE = 0, HEADER = 1, TITLE = 2, GROUP = 3, ITEM = 4, SELECTED = 5;

    public final ArrayList<NotificationEntry> groups = new ArrayList<>();
    public final ArrayList<CharSequence> headerItems = new ArrayList<>();
    /**
     * Both are indices into groups, with -1 meaning none. regroup clears the selection because the
     * indices shift when groups are rebuilt.
     */
    public int selectedPosition = -1;
    public int expandedGroup = -1;
    // Its host is the NotificationCenterView; a tap on a notification opens it through this.
    public DispatchHolder dispatchHolder;
    /**
     * source is the live list the centre edits. grouped is the copy taken at the last regroup,
     * compared against source to spot changes.
     */
    private final List<StatusBarNotification> source;
    private final ArrayList<StatusBarNotification> grouped = new ArrayList<>();

    public ListAdapterHolder(List<StatusBarNotification> source) {
        this.source = source;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                regroup();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                regroup();
            }
        });
    }

    private void regroup() {
        // The notifyDataSetChanged below fires onChanged again. This element-by-element check
        // stops that second call from rebuilding, and keeps a group removed from groups out while
        // the source is unchanged.
        if (grouped.equals(source)) {
            return;
        }
        grouped.clear();
        grouped.addAll(source);
        groups.clear();
        // Because source is newest first, groups come out ordered by each app's newest
        // notification and each group's list stays newest first. A package seen again joins its
        // existing entry.
        for (StatusBarNotification sbn : source) {
            NotificationEntry entry = null;
            for (NotificationEntry group : groups) {
                if (group.packageName.equals(sbn.getPackageName())) {
                    entry = group;
                }
            }
            if (entry == null) {
                entry = new NotificationEntry(sbn.getPackageName());
                groups.add(entry);
            }
            entry.notifications.add(sbn);
        }
        selectedPosition = -1;
        // An expanded index past the new end would point at no group, so it is dropped. One still
        // in range stays, even if it now names another app.
        if (expandedGroup >= groups.size()) {
            expandedGroup = -1;
        }
        notifyDataSetChanged();
    }

    private int expandedSize() {
        return expandedGroup >= 0 && expandedGroup < groups.size() ? groups.get(expandedGroup).notifications.size() : 0;
    }

    /** The group of a group row, or -1 - i for the expanded group's notification i. */
    private int rowOf(int position) {
        // Example with one header row, three groups and group 1 expanded with two notifications:
        // positions 3 and 4 are groups 0 and 1, positions 5 and 6 give -1 and -2, and position 7
        // gives row 4 minus 2, which is group 2.
        int row = position - headerItems.size() - 2;
        int open = expandedSize();
        if (open == 0 || row <= expandedGroup) {
            return row;
        }
        // Rows just after the expanded group are its notifications, counted negatively so callers
        // can tell them from groups. Rows beyond them are shifted back by the expanded count.
        return row <= expandedGroup + open ? expandedGroup - row : row - open;
    }

    @Override
    public int getItemCount() {
        // The date and title rows make the 2. The expanded group's notifications add rows only
        // while expandedGroup is in range.
        return headerItems.size() + 2 + groups.size() + expandedSize();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return DATE;
        }
        if (position <= headerItems.size()) {
            return HEADER;
        }
        if (position == headerItems.size() + 1) {
            return TITLE;
        }
        int row = rowOf(position);
        return row < 0 ? ITEM : row == selectedPosition ? SELECTED : GROUP;
    }

    @NonNull
    @Override
    public AdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        // Notification rows are indented to three times the 12 dp padding. At density 2 that is 72
        // px on the left against 24 px on the other sides.
        row.setPadding(viewType == ITEM ? 3 * pad : pad, pad, pad, pad);
        // Only GROUP rows get the swipe wrapper and its Clear button; SELECTED and all other rows
        // are bare TextViews.
        AdapterHolder holder = viewType == GROUP ? new GroupViewHolder(swipeRow(row), this) : new AdapterHolder(row, this);
        if (viewType == GROUP) {
            // Swiped left, the row shows Clear: it clears the app's group as a tap on the selected row does.
            holder.itemView.findViewById(R.id.nc_clear).setOnClickListener(v -> {
                // The position is read at click time, not bind time, so rows that moved since
                // binding don't pick the wrong group.
                selectedPosition = rowOf(holder.getAdapterPosition());
                new ActionClickListener(holder, 15).onClick(v);
            });
            // A long press selects the app's group.
            row.setOnLongClickListener(v -> {
                selectedPosition = rowOf(holder.getAdapterPosition());
                // Rebinding turns this row into the SELECTED type, which carries the clear and
                // keep handlers.
                notifyDataSetChanged();
                return true;
            });
        } else if (viewType == SELECTED) {
            // The selected group: a tap clears it and cancels its notifications, a long press keeps it.
            row.setOnClickListener(new ActionClickListener(holder, 15));
            row.setOnLongClickListener(v -> {
                new ActionClickListener3(holder, 22).onClick(v);
                return true;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterHolder holder, int position) {
        // Swipe rows keep their text in contentView; other holders are the TextView itself.
        TextView row = (TextView) (holder instanceof SwipeItemHolder ? ((SwipeItemHolder) holder).contentView : holder.itemView);
        // A reused row comes back with its menu closed.
        holder.itemView.scrollTo(0, 0);
        switch (getItemViewType(position)) {
            case DATE:
                row.setText(DateFormat.getLongDateFormat(row.getContext()).format(System.currentTimeMillis()));
                return;
            case HEADER:
                row.setText(headerItems.get(position - 1));
                return;
            case TITLE:
                row.setText(R.string.pref_notification_center);
                return;
            case GROUP:
            case SELECTED:
                // A group is created only when a notification is added to it, so get(0), its
                // newest notification, always exists.
                NotificationEntry entry = groups.get(rowOf(position));
                row.setText(appLabel(row, entry.packageName) + " (" + entry.notifications.size() + ")\n"
                        + text(entry.notifications.get(0)));
                if (rowOf(position) == selectedPosition) {
                    row.append("\n" + row.getContext().getString(R.string.nc_clear_group));
                }
                return;
            default:
                // ITEM rows exist only while expandedGroup is in range, so this lookup has a valid
                // group. The expression -1 - row turns the negative row back into a notification
                // index.
                StatusBarNotification sbn = groups.get(expandedGroup).notifications.get(-1 - rowOf(position));
                row.setText(text(sbn));
                // The listener is set on every bind because a recycled row may now show another
                // notification. dispatchHolder must be set before such a tap.
                row.setOnClickListener(v -> dispatchHolder.onNotificationClicked(sbn));
        }
    }

    /** The row's text with a Clear menu beside it, revealed by a swipe to the left. */
    private static SwipeMenuLayout swipeRow(TextView row) {
        SwipeMenuLayout layout = new SwipeMenuLayout(row.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        layout.addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView clear = new TextView(row.getContext());
        // onCreateViewHolder finds the button by this id to attach the clear action.
        clear.setId(R.id.nc_clear);
        clear.setText(R.string.nc_clear);
        clear.setGravity(Gravity.CENTER);
        clear.setPadding(row.getPaddingLeft(), 0, row.getPaddingRight(), 0);
        layout.addView(clear, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static CharSequence appLabel(TextView row, String packageName) {
        PackageManager pm = row.getContext().getPackageManager();
        try {
            // If the package is not installed, the row shows the package name instead.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    private static String text(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE) + "\n" + extras.getCharSequence(Notification.EXTRA_TEXT);
    }
}
